package com.mivorio.dev614544.app618914;

import android.os.Build;

/**
 * Device judgements made from android.os.Build.
 */
public final class DeviceSupport {
  private DeviceSupport() {
  }

  /** True on a device whose launcher takes no wallpaper from an app: Amazon's Fire tablets. */
  public static boolean isWallpaperBlocked() {
    return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
  }
}
