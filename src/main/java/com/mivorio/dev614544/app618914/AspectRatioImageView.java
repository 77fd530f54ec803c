package com.mivorio.dev614544.app618914;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * ImageView that scales according to the aspect ratio of the drawable.
 *
 * <p/>
 * If neither width nor height adjustment is enabled, this component behaves
 * normally. With width adjustment the height is derived from the available
 * width and the drawable's aspect ratio; with height adjustment the width is
 * derived from the available height. With both, the drawable is scaled so that
 * it fits into the available width and height.
 * <p/>
 * widthRatio and heightRatio can be used to limit the size of the available
 * view. The min of the available width and widthRatio * targetViewWidth will be
 * used as a limit for the view's width during measure. The min of the available
 * height and heightRatio * targetViewHeight will be used as a limit for the
 * view's height during measure. These are used only if the targetView is found
 * within the hierarchy of the AspectRatioImageView. This allows the view's
 * growth to be constrained by the width and/or height of the specified view.
 */
public class AspectRatioImageView extends ImageView {
  private final boolean adjustWidth;
  private final boolean adjustHeight;
  private final double widthRatio;
  private final double heightRatio;
  private final int targetViewId;

  public AspectRatioImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyle, 0);
    // The adjust attribute is a bit set: 0x01 turns on width adjustment and 0x02 height adjustment,
    // so 3 turns on both. The default 0 leaves measuring to ImageView.
    adjustWidth = (a.getInt(R.styleable.AspectRatioImageView_adjust, 0) & 0x01) == 0x01;
    adjustHeight = (a.getInt(R.styleable.AspectRatioImageView_adjust, 0) & 0x02) == 0x02;
    // -1 means no target view. Both ratios default to 1, which makes the ancestor limit a no-op.
    targetViewId = a.getResourceId(R.styleable.AspectRatioImageView_targetView, -1);
    widthRatio = a.getFloat(R.styleable.AspectRatioImageView_widthRatio, 1);
    heightRatio = a.getFloat(R.styleable.AspectRatioImageView_heightRatio, 1);
    a.recycle();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    final int hPadding = getPaddingLeft() + getPaddingRight();
    final int vPadding = getPaddingTop() + getPaddingBottom();

    double availableWidth = MeasureSpec.getSize(widthMeasureSpec) - hPadding;
    double availableHeight = MeasureSpec.getSize(heightMeasureSpec) - vPadding;

    // The ancestor search runs only when a target is set and at least one ratio is not 1.
    if (targetViewId != -1 && (widthRatio != 1 || heightRatio != 1)) {
      // The window's root has a parent that is not a View, and the walk ends there.
      View v = getParent() instanceof View ? (View) getParent() : null;
      while (v != null) {
        if (v.getId() == targetViewId) {
          ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
          if (layoutParams != null) {
            int wp = layoutParams.width;
            // A positive fixed layout size is used first. MATCH_PARENT and WRAP_CONTENT are
            // negative, so they fall back to the measured size, which is 0 until the target has
            // been measured.
            int width = wp > 0 ? wp : v.getMeasuredWidth();
            final double availableScaledWidth = width * widthRatio - hPadding;
            int hp = layoutParams.height;
            int height = hp > 0 ? hp : v.getMeasuredHeight();
            final double availableScaledHeight = height * heightRatio - vPadding;
            // Limits only ever shrink the space, and non-positive results are ignored. Example:
            // target width 1000, widthRatio 0.5, padding 40 caps the width at 460.
            if (availableScaledWidth > 0 && availableWidth > availableScaledWidth) {
              availableWidth = availableScaledWidth;
            }
            if (availableScaledHeight > 0 && availableHeight > availableScaledHeight) {
              availableHeight = availableScaledHeight;
            }
          }
          // The search stops at the nearest ancestor with the id, even if it has no layout params.
          break;
        }
        v = v.getParent() instanceof View ? (View) v.getParent() : null;
      }
    }

    // Get the image
    Drawable d = getDrawable();
    if (d == null) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    if (adjustWidth && adjustHeight) {
      double intrinsicWidth = d.getIntrinsicWidth();
      double intrinsicHeight = d.getIntrinsicHeight();
      if (intrinsicWidth > 0 && intrinsicHeight > 0) {
        // The smaller scale keeps the image inside both limits. Example: 800x600 into 400x400
        // gives min(0.5, 0.667) = 0.5, so the image is 400x300.
        double scaleFactor = Math.min(Math.abs(availableWidth / intrinsicWidth), Math.abs(availableHeight / intrinsicHeight));
        intrinsicWidth = intrinsicWidth * scaleFactor;
        intrinsicHeight = intrinsicHeight * scaleFactor;

        // Adding 0.5 rounds to the nearest pixel before truncation. Padding is added back because
        // the available space excluded it.
        super.onMeasure(MeasureSpec.makeMeasureSpec((int) (intrinsicWidth + 0.5) + hPadding, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) (intrinsicHeight + 0.5) + vPadding, MeasureSpec.EXACTLY));
        return;
      }
      // Drawables without an intrinsic size report -1 and get default measuring.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else if (adjustWidth) {
      double intrinsicWidth = d.getIntrinsicWidth();
      if (intrinsicWidth > 0) {
        // Example: a 200x100 drawable with 500 available width gets height 250. The width spec
        // passes through unchanged.
        double newHeight = (d.getIntrinsicHeight() * availableWidth) / intrinsicWidth;

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (newHeight + 0.5) + vPadding, MeasureSpec.EXACTLY));
        return;
      }
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else if (adjustHeight) {
      double intrinsicHeight = d.getIntrinsicHeight();
      if (intrinsicHeight > 0) {
        double newWidth = (d.getIntrinsicWidth() * availableHeight) / intrinsicHeight;

        super.onMeasure(MeasureSpec.makeMeasureSpec((int) (newWidth + 0.5) + hPadding, MeasureSpec.EXACTLY), heightMeasureSpec);
        return;
      }
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

}
