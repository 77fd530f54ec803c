/*
 * Drives the Gallery91723 screen under Robolectric with native graphics. The first test checks
 * that the grid fills with one loaded thumbnail per entry of the index file array. The second
 * checks that a load task for a tile whose tag has moved on leaves that tile blank but still fills
 * the shared cache. The third checks that tapping a tile opens Gallery91723_Content at that
 * position, which decodes the right photo and goes back to the gallery on Up. PhotoMenuTest reuses
 * startGallery to get the same loaded grid.
 */
package com.mivorio.dev614544.app618914;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
  /**
   * ThumbnailLoadTask decodes off the main thread and delivers through the main looper. So this
   * loop sleeps and then drains the looper until every bound tile has a drawable, giving up after
   * 500 rounds of 10 ms, about 5 seconds.
   */
  static Gallery91723 startGallery() throws InterruptedException {
    Gallery91723 gallery = Robolectric.buildActivity(Gallery91723.class).setup().get();
    RecyclerView grid = gallery.findViewById(R.id.recycler);
    for (int i = 0; i < 500 && !thumbnailsLoaded(grid); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return gallery;
  }

  private static boolean thumbnailsLoaded(RecyclerView grid) {
    for (int i = 0; i < grid.getChildCount(); i++) {
      if (((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null) {
        return false;
      }
    }
    // An empty grid counts as not loaded, so the wait cannot end before the adapter has bound any
    // tile.
    return grid.getChildCount() > 0;
  }

  @Test
  public void galleryShowsEveryThumbnailUnderItsTitle() throws Exception {
    Gallery91723 gallery = startGallery();
    assertEquals("Gallery", gallery.getSupportActionBar().getTitle());
    // The Up flag is expected clear on the gallery, unlike on the detail screen tested below.
    assertEquals(0, gallery.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    RecyclerView grid = gallery.findViewById(R.id.recycler);
    assertTrue(grid instanceof DetachingRecyclerView);
    String[] thumbnails = gallery.getResources().getStringArray(R.array.Gallery91723_photo_index_files);
    assertEquals(thumbnails.length, grid.getChildCount());
    assertTrue(thumbnailsLoaded(grid));
    assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    assertEquals(1, grid.getItemDecorationCount());
    assertEquals(1, ((android.view.ViewGroup) gallery.findViewById(R.id.contentAdLayout)).getChildCount());
  }

  @Test
  public void aLoadedThumbnailSkipsATileThatAsksForAnotherAndIsCachedAfter() throws Exception {
    Gallery91723 gallery = Robolectric.buildActivity(Gallery91723.class).setup().get();
    String path = "Gallery91723/gallery_618914_614544_91723/thumb_2.jpg";
    ImageView recycled = new ImageView(gallery);
    // The tag names a different asset, as on a tile recycled for thumb_3, so onPostExecute must
    // leave thumb_2's drawable off this view.
    recycled.setTag("Gallery91723/gallery_618914_614544_91723/thumb_3.jpg");
    ThumbnailLoadTask task = new ThumbnailLoadTask(recycled, path);
    // get() blocks until doInBackground has finished; idling the main looper then runs
    // onPostExecute.
    task.execute().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(recycled.getDrawable());
    // The cache now holds the very drawable the task returned, so get returns it and does not
    // start the second task.
    assertSame(task.get(), ThumbnailCache.getInstance(gallery).get(path, new ThumbnailLoadTask(recycled, path)));
  }

  @Test
  public void tapOpensThePhotoAndUpReturnsToTheGallery() throws Exception {
    Gallery91723 gallery = startGallery();
    RecyclerView grid = gallery.findViewById(R.id.recycler);
    grid.getChildAt(1).performClick();
    Intent opened = shadowOf(gallery).getNextStartedActivity();
    assertEquals(1, opened.getIntExtra("index_position", -1));

    // Building the detail activity from the captured intent carries index_position 1 across.
    Gallery91723_Content content = Robolectric.buildActivity(Gallery91723_Content.class, opened).setup().get();
    Bitmap photo = ((BitmapDrawable) ((ImageView) content.findViewById(R.id.photo)).getDrawable()).getBitmap();
    assertEquals(600, photo.getWidth());
    // The pixel at x 300, the middle of the 600-pixel width, tells the photos apart by colour
    // rather than by file name.
    int centre = photo.getPixel(300, 200);
    assertTrue("the second photo is the green one", Color.green(centre) > 2 * Color.red(centre));
    assertTrue((content.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

    // Up takes the first class in activity_001_classes that loads, starts it with
    // FLAG_ACTIVITY_CLEAR_TOP and finishes the detail screen.
    shadowOf(content).clickMenuItem(android.R.id.home);
    assertEquals(Gallery91723.class.getName(), shadowOf(content).getNextStartedActivity().getComponent().getClassName());
    assertTrue(content.isFinishing());
  }
}
