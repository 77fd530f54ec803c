package com.mivorio.dev614544.app618914;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

/**
 * Ways to set a wallpaper other than WallpaperManager.
 */
public final class WallpaperHelper {
  private WallpaperHelper() {
  }

  /** True where external storage is writable, so a copy can go through the gallery instead. */
  public static boolean isExternalStorageWritable() {
    return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
  }

  /** True where the system's own wallpaper chooser can be opened. */
  public static boolean hasWallpaperChooser() {
    return wallpaperChooser().resolveActivity(MivorioApplication.getAppContext().getPackageManager()) != null;
  }

  /** Opens the system's wallpaper chooser. */
  public static void openWallpaperChooser(Activity activity) {
    activity.startActivity(wallpaperChooser());
  }

  private static Intent wallpaperChooser() {
    return new Intent(Intent.ACTION_SET_WALLPAPER);
  }
}
