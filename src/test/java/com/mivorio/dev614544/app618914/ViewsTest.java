/*
 * Unit tests for the app's custom views under Robolectric. They cover AspectRatioImageView sizing
 * from its adjust, targetView and widthRatio attributes, and ColumnGridLayoutManager choosing a
 * span count once laid out. They also check that DetachingRecyclerView drops its adapter on detach
 * and that AudioItem survives a parcel round trip. A bare Activity hosts each view, and the
 * helpers build attribute sets, sized drawables and framed grids.
 */
package com.mivorio.dev614544.app618914;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  /**
   * ShapeDrawable lets the intrinsic size be set directly, so each case can fix the aspect ratio
   * exactly.
   */
  private static ShapeDrawable drawable(int width, int height) {
    ShapeDrawable drawable = new ShapeDrawable();
    drawable.setIntrinsicWidth(width);
    drawable.setIntrinsicHeight(height);
    return drawable;
  }

  /** Measures the view with the drawable in exactly width x height; returns "w x h". */
  private static String measure(AspectRatioImageView view, ShapeDrawable drawable, int width, int height) {
    view.setImageDrawable(drawable);
    view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    return view.getMeasuredWidth() + "x" + view.getMeasuredHeight();
  }

  /**
   * Builds the view from attributes: the given adjust mode, an ancestor with id recycler as the
   * target, and a width ratio of 0.5.
   */
  private AspectRatioImageView aspectView(String adjust) {
    AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.adjust, adjust)
        .addAttribute(R.attr.targetView, "@id/recycler").addAttribute(R.attr.widthRatio, "0.5").build();
    return new AspectRatioImageView(activity, attrs);
  }

  @Test
  public void aspectRatioImageViewFitsTheDrawableAsItsAttributesSay() {
    activity.setContentView(R.layout.gallery91723_content);
    AspectRatioImageView fromLayout = activity.findViewById(R.id.photo);
    // The layout's photo view, given an 800x600 drawable in a 400x400 box, measures 400x300: the
    // 4:3 ratio applied to the full width.
    assertEquals("400x300", measure(fromLayout, drawable(800, 600), 400, 400));
    // With adjust width, a 2:1 drawable in a 500x1000 box keeps the width and takes half of it as
    // the height, giving 500x250.
    assertEquals("500x250", measure(aspectView("width"), drawable(200, 100), 500, 1000));
    // With adjust height, the height of 300 is kept and the width becomes twice that, 600.
    assertEquals("600x300", measure(aspectView("height"), drawable(200, 100), 1000, 300));

    // The target ancestor caps the width at widthRatio of its own: 0.5 x 1000 less the padding.
    FrameLayout target = new FrameLayout(activity);
    target.setId(R.id.recycler);
    AspectRatioImageView limited = aspectView("width");
    limited.setPadding(20, 0, 20, 0);
    target.addView(limited);
    activity.setContentView(target, new FrameLayout.LayoutParams(1000, 1000));
    // Worked through: 0.5 x 1000 is 500, and taking off 20 + 20 of padding leaves 460. The 2:1
    // ratio then gives a height of 230, while the exact measured width stays 1000.
    assertEquals("1000x230", measure(limited, drawable(200, 100), 1000, 1000));

    // With no ancestor carrying the target id, the search ends at the window's root.
    AspectRatioImageView untargeted = aspectView("width");
    activity.setContentView(untargeted);
    // Without the target, no cap applies, and the result matches the uncapped 500x250 case.
    assertEquals("500x250", measure(untargeted, drawable(200, 100), 500, 1000));
  }

  /**
   * Puts a RecyclerView of the given width inside a FrameLayout set as the content, so a reattach
   * can be simulated by removing the view from the frame and adding it back.
   */
  private RecyclerView grid(ColumnGridLayoutManager layoutManager, int width) {
    RecyclerView view = new RecyclerView(activity);
    view.setLayoutManager(layoutManager);
    view.setLayoutParams(new FrameLayout.LayoutParams(width, 100));
    FrameLayout frame = new FrameLayout(activity);
    frame.addView(view);
    activity.setContentView(frame);
    return view;
  }

  @Test
  @Config(qualifiers = "w1200dp-h900dp-land")
  public void columnGridPicksTheSpanCountNearestTheUprightColumnWidthOnceLaidOut() {
    ColumnGridLayoutManager layoutManager = new ColumnGridLayoutManager(activity, 3);
    RecyclerView view = grid(layoutManager, 1200);
    // Before any layout, the manager reports the span count it was built with.
    assertEquals("no width yet", 3, layoutManager.getSpanCount());
    shadowOf(Looper.getMainLooper()).idle();
    // Worked: upright, the 900 shorter side split into 3 gives columns of 300, and the 1200-wide
    // grid holds 1200 / 300 = 4 of them.
    assertEquals(4, layoutManager.getSpanCount());

    // Reattaching starts again from the requested count, in landscape and back upright.
    FrameLayout frame = (FrameLayout) view.getParent();
    frame.removeView(view);
    frame.addView(view);
    // After reattaching in landscape, the count is 4 straight away, without idling the looper.
    assertEquals(4, layoutManager.getSpanCount());
    // +port switches the configuration to portrait, where reattaching brings the count back to the
    // requested 3.
    RuntimeEnvironment.setQualifiers("+port");
    frame.removeView(view);
    frame.addView(view);
    assertEquals(3, layoutManager.getSpanCount());
  }

  @Test
  public void columnGridKeepsTheRequestedSpanCountUpright() {
    ColumnGridLayoutManager layoutManager = new ColumnGridLayoutManager(activity, 3);
    // Upright, a 960-wide grid keeps the requested 3 after layout.
    grid(layoutManager, 960);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(3, layoutManager.getSpanCount());
  }

  @Test
  public void detachingRecyclerViewDropsItsAdapterWhenItLeavesTheWindow() {
    DetachingRecyclerView view = new DetachingRecyclerView(activity);
    // Any adapter will do: the test only checks that detaching from the window, by removing the
    // view from its parent, sets the adapter back to null.
    view.setAdapter(new Gallery91723.PhotoAdapter(activity, 10, null));
    activity.setContentView(view);
    assertNotNull(view.getAdapter());
    ((FrameLayout) view.getParent()).removeView(view);
    assertNull(view.getAdapter());
  }

  @Test
  public void audioItemComesBackFromAParcelAsAFreshInstance() {
    Parcel parcel = Parcel.obtain();
    // The item is created from the empty parcel, then written into that same parcel and read back
    // from position 0.
    AudioItem item = AudioItem.CREATOR.createFromParcel(parcel);
    parcel.writeParcelable(item, 0);
    parcel.setDataPosition(0);
    AudioItem copy = parcel.readParcelable(AudioItem.class.getClassLoader());
    assertNotNull(copy);
    // readParcelable must build a new object through the CREATOR instead of returning the
    // original.
    assertNotSame(item, copy);
    parcel.recycle();
  }
}
