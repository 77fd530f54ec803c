/*
 * Starts a screen from an activity by handing the intent straight to startActivity.
 */
package com.mivorio.dev614544.app618914;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the app's screens.
 */
public final class Navigator {
  private Navigator() {
  }

  public static void start(Activity activity, Intent intent) {
    activity.startActivity(intent);
  }
}
