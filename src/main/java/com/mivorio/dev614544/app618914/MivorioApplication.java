package com.mivorio.dev614544.app618914;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for code that has no other context at hand.
 */
public class MivorioApplication extends Application {
  private static Context appContext;

  @Override
  public void onCreate() {
    super.onCreate();
    appContext = getApplicationContext();
  }

  public static Context getAppContext() {
    return appContext;
  }
}
