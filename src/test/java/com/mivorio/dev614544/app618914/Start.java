/*
 * Runs the app as a user would first see it, outside the normal test suite. main runs the nested
 * Screen test through JUnitCore, prints each failure's trace and exits with 0 or 1. Screen asks
 * the package manager for the launch intent, loads the class it names as an Activity and builds it
 * through setup(). It then lets background work settle for about a second, prints the decor view
 * tree and renders that tree to target/screen.png.
 */
package com.mivorio.dev614544.app618914;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric: launches the manifest's launcher activity, prints its views
 * with their texts and writes target/screen.png. Run with: mvn -q test-compile exec:exec
 */
public final class Start {
  public static void main(String[] args) {
    Result result = JUnitCore.runClasses(Screen.class);
    result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
    // Calling System.exit passes the result to the caller as the exit code and ends any threads
    // still running.
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @RunWith(RobolectricTestRunner.class)
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public static class Screen {
    @Test
    public void show() throws Exception {
      Context app = RuntimeEnvironment.getApplication();
      Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      Class<? extends Activity> launcher =
          Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
      Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
      // Fifty rounds of a 20 ms sleep and a looper drain, about one second, give background work
      // such as image loads time to post. Unlike GalleryTest, there is no completion check.
      for (int i = 0; i < 50; i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
      }
      View decor = activity.getWindow().getDecorView();
      print(decor, "");
      // The decor view must already be laid out: createBitmap rejects a width or height of zero.
      Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
      decor.draw(new Canvas(bitmap));
      // The path is relative to the working directory, so a target folder must exist there.
      try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("Screen written to target/screen.png");
    }

    private static void print(View view, String indent) {
      // Views that are not VISIBLE are skipped together with their whole subtrees.
      if (view.getVisibility() != View.VISIBLE) {
        return;
      }
      StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
      if (view.getId() != View.NO_ID) {
        line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
      }
      if (view instanceof TextView) {
        line.append(" \"").append(((TextView) view).getText()).append('"');
      }
      // Example: an ImageView with id thumbnail, holding a 200x100 drawable in a 240x240 box,
      // prints as "ImageView #thumbnail image 200x100 240x240".
      if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
        line.append(" image ").append(((ImageView) view).getDrawable().getIntrinsicWidth())
            .append('x').append(((ImageView) view).getDrawable().getIntrinsicHeight());
      }
      System.out.println(line.append(" ").append(view.getWidth()).append('x').append(view.getHeight()));
      if (view instanceof ViewGroup) {
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
          // Each level down adds two spaces of indent.
          print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
      }
    }
  }
}
