/*
 * Exercises the long-press menu on gallery tiles. Setting a wallpaper copies the photo into a
 * folder under the public Pictures directory, broadcasts a media scan and offers a set-as chooser.
 * When a rationale is due, storage permission is asked for through a dialog first. When no app can
 * take the set-as intent, the wallpaper goes straight to WallpaperManager and a single toast
 * follows. Sharing sends the provider's content URI of the photo. Each test begins with
 * GalleryTest.startGallery, so the tiles are bound before they are pressed.
 */
package com.mivorio.dev614544.app618914;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoMenuTest {
  private static final String PHOTOS = "Gallery91723/gallery_618914_614544_91723/";
  private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
  /**
   * The folder where wallpaper copies are expected; the tests check files here to see whether a
   * copy happened.
   */
  private final File wallpapers =
      new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Money Wallpaper");

  /** Long-presses a tile and picks an entry of its context menu; returns the menu's entries. */
  private static List<String> choose(Gallery91723 gallery, int position, int entry) {
    RecyclerView grid = gallery.findViewById(R.id.recycler);
    assertTrue(grid.getChildAt(position).performLongClick());
    // The long press is expected to open an AlertDialog titled photo_context_menu_title; its list
    // adapter holds MenuItem objects, and their titles are collected below.
    ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    assertEquals(gallery.getString(R.string.photo_context_menu_title), menu.getTitle().toString());
    ListAdapter items = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
    List<String> entries = new ArrayList<>();
    for (int i = 0; i < items.getCount(); i++) {
      entries.add(((MenuItem) items.getItem(i)).getTitle().toString());
    }
    // Entries are found by title rather than by index, so the test does not depend on their order.
    menu.clickOnItem(entries.indexOf(gallery.getString(entry)));
    // Idling runs whatever the selection posted to the main looper before the caller makes its
    // assertions.
    shadowOf(Looper.getMainLooper()).idle();
    return entries;
  }

  private static byte[] asset(Gallery91723 gallery, String name) throws Exception {
    try (InputStream in = gallery.getAssets().open(PHOTOS + name)) {
      return in.readAllBytes();
    }
  }

  @Test
  public void wallpaperCopiesThePhotoAndStartsTheSetAsChooser() throws Exception {
    Gallery91723 gallery = GalleryTest.startGallery();
    // Granting WRITE_EXTERNAL_STORAGE up front skips the permission path, so the copy is made at
    // once.
    shadowOf(gallery.getApplication()).grantPermissions(WRITE);
    // Tile 1 is the second photo, whose asset is photo_2.jpg: positions count from 0 and file
    // numbers from 1.
    List<String> entries = choose(gallery, 1, R.string.photo_context_menu_wallpaper);
    assertEquals(Arrays.asList("Set as wallpaper", "Share"), entries);

    byte[] photo = asset(gallery, "photo_2.jpg");
    assertArrayEquals(photo, Files.readAllBytes(new File(wallpapers, "wallpaper.jpg").toPath()));
    List<Intent> broadcasts = shadowOf(gallery.getApplication()).getBroadcastIntents();
    assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(broadcasts.size() - 1).getAction());
    Intent chooser = shadowOf(gallery).getNextStartedActivity();
    assertEquals(gallery.getString(R.string.set_as_chooser_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
    // The chooser wraps the ATTACH_DATA intent, and its data URI must read back the same bytes as
    // the asset.
    Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
    try (InputStream in = gallery.getContentResolver().openInputStream(attach.getData())) {
      assertArrayEquals(photo, in.readAllBytes());
    }

    // A second save of the same photo must not overwrite the first: with wallpaper.jpg already
    // present, the new copy is named wallpaper1.jpg.
    choose(gallery, 1, R.string.photo_context_menu_wallpaper);
    assertTrue(new File(wallpapers, "wallpaper1.jpg").exists());
  }

  @Test
  public void rationaleDialogAsksOnlyFromItsPositiveButton() throws Exception {
    Gallery91723 gallery = GalleryTest.startGallery();
    // With a rationale due, choosing the wallpaper entry shows the file_save_permission_request
    // dialog instead of requesting the permission straight away.
    shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
    choose(gallery, 0, R.string.photo_context_menu_wallpaper);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(gallery.getString(R.string.file_save_permission_request),
        ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    // The negative button must request nothing, so no requested permission is recorded.
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(shadowOf(gallery).getLastRequestedPermission());

    choose(gallery, 0, R.string.photo_context_menu_wallpaper);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The positive button requests the permission with request code 2, and no file is written
    // until it is granted.
    assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
    assertFalse(new File(wallpapers, "wallpaper.jpg").exists());

    shadowOf(gallery.getApplication()).grantPermissions(WRITE);
    // After granting, the result callback is invoked by hand with the same code 2, and the copy
    // then appears.
    gallery.onRequestPermissionsResult(2, new String[] {WRITE}, new int[] {PackageManager.PERMISSION_GRANTED});
    assertTrue(new File(wallpapers, "wallpaper.jpg").exists());
  }

  @Test
  public void withNoSetAsAppTheWallpaperIsSetDirectlyAndToastedOnce() throws Exception {
    Gallery91723 gallery = GalleryTest.startGallery();
    shadowOf(gallery.getApplication()).grantPermissions(WRITE);
    // checkActivities(true) makes startActivity fail for intents that nothing resolves, so the
    // set-as chooser cannot start and the wallpaper is set through WallpaperManager.
    shadowOf(gallery.getApplication()).checkActivities(true);
    choose(gallery, 2, R.string.photo_context_menu_wallpaper);
    assertNotNull(shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM));

    // Two WALLPAPER_CHANGED broadcasts are sent, yet exactly one wallpaper_set_successfully toast
    // is expected.
    gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    shadowOf(Looper.getMainLooper()).idle();
    gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, ShadowToast.shownToastCount());
    assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void shareSendsTheProvidersUriOfThePhoto() throws Exception {
    Gallery91723 gallery = GalleryTest.startGallery();
    // No permission is granted here; sharing reads the photo through the provider rather than from
    // a copy on storage.
    choose(gallery, 0, R.string.photo_context_menu_share);
    Intent chooser = shadowOf(gallery).getNextStartedActivity();
    assertEquals(gallery.getString(R.string.share_using), chooser.getStringExtra(Intent.EXTRA_TITLE));
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
    // Tile 0 maps to photo_1.jpg, and the URI is the provider's authority followed by the asset
    // path.
    assertEquals("content://com.mivorio.dev614544.app618914.provider.FileAssetProvider/" + PHOTOS + "photo_1.jpg",
        stream.toString());
    try (InputStream in = gallery.getContentResolver().openInputStream(stream)) {
      assertArrayEquals(asset(gallery, "photo_1.jpg"), in.readAllBytes());
    }
  }
}
