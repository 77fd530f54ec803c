package com.mivorio.dev614544.app618914;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Display facts used to size grids.
 */
public final class DisplayUtils {
  private DisplayUtils() {
  }

  public static boolean isLandscape(Context context) {
    return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
  }

  /** The display's width when held upright: its shorter side, in px. */
  public static int getBaseWidth(Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    return Math.min(metrics.widthPixels, metrics.heightPixels);
  }
}
