/*
 * Grid layout manager that, in landscape, swaps the requested span count for the one whose column
 * width comes closest to a base width split into that many columns. While attached it holds the
 * RecyclerView weakly; onAttachedToWindow computes the count, and if the view has no width yet, a
 * one-shot global layout listener recomputes it after layout. Computed counts go through
 * super.setSpanCount, so the requested count in spanCount is kept as the starting point.
 */
package com.mivorio.dev614544.app618914;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * An alternative implementation of the grid layout manager that computes the
 * span count based on a desired column width.
 */
public class ColumnGridLayoutManager extends GridLayoutManager {
  /**
   * The requested count: the last value given to setSpanCount from outside. computeSpanCount
   * starts from it, and computed counts go to super.setSpanCount so they leave it alone.
   */
  protected int spanCount;

  protected final class SpanCountUpdater implements ViewTreeObserver.OnGlobalLayoutListener {
    private RecyclerView recyclerView;

    public SpanCountUpdater(RecyclerView recyclerView) {
      this.recyclerView = recyclerView;
    }

    @Override
    public final void onGlobalLayout() {
      // Removing itself first makes each registered listener run only once; the older method name
      // is the one available before Jelly Bean.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
      else
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      // Goes straight to GridLayoutManager so the computed count does not overwrite the requested
      // spanCount.
      ColumnGridLayoutManager.super.setSpanCount(computeSpanCount(spanCount));
    }
  }

  /**
   * Refers to null while detached, so computeSpanCount then returns the requested count unchanged.
   */
  protected WeakReference<RecyclerView> recyclerViewRef = new WeakReference<RecyclerView>(null);

  public ColumnGridLayoutManager(Context context, int spanCount) {
    super(context, spanCount);
  }

  protected final int computeSpanCount(int spanCount) {
    final RecyclerView rv = recyclerViewRef.get();
    if (rv == null)
      return spanCount;
    // A width of 0 means no layout has happened yet, so the requested count is used until the
    // updater runs.
    if (rv.getWidth() == 0) {
      rv.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountUpdater(rv));
      return spanCount;
    }
    final Context context = rv.getContext();
    if (DisplayUtils.isLandscape(context)) {
      final int viewWidth = rv.getWidth();
      final int minColumnWidth = DisplayUtils.getBaseWidth(context) / spanCount;
      int lastSpanSize = Integer.MAX_VALUE;
      int newSpanSize = spanCount;
      // Tries spanCount up to spanCount+8, stopping once the distance grows; ties neither win nor
      // stop. Example: width 1200, target 240, spanCount 3: widths 400, 300, 240, 200 give
      // distances 160, 60, 0, 40, so 5 is chosen.
      for (int i = 0; i < 9; i++) {
        final int trySpanSize = spanCount + i;
        final int trySize = Math.abs((viewWidth / trySpanSize) - minColumnWidth);
        if (trySize < lastSpanSize) {
          lastSpanSize = trySize;
          newSpanSize = trySpanSize;
        } else if (trySize > lastSpanSize) { // If distance starts getting
                                             // larger, stop checking
          break;
        }
      }
      return newSpanSize;
    } else {
      // Otherwise keep the requested span count
      return spanCount;
    }
  }

  @Override
  public void onAttachedToWindow(RecyclerView recyclerView) {
    super.onAttachedToWindow(recyclerView);
    // Stored before computing, since computeSpanCount reads the view through this reference.
    recyclerViewRef = new WeakReference<RecyclerView>(recyclerView);

    super.setSpanCount(computeSpanCount(spanCount));
  }

  @Override
  public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
    super.onDetachedFromWindow(view, recycler);
    recyclerViewRef = new WeakReference<RecyclerView>(null);
  }

  @Override
  public void setSpanCount(int spanCount) {
    // The public path records the value as the new requested count.
    super.setSpanCount(spanCount);
    this.spanCount = spanCount;
  }
}
