package com.mivorio.dev614544.app618914;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes one thumbnail asset off the main thread into the cache, and shows it on the view while
 * the view's tag still names that asset (a recycled tile has moved on to another).
 */
public class ThumbnailLoadTask extends AsyncTask<Void, Void, BitmapDrawable> {
  private final ImageView imageView;
  private final String assetPath;
  private final Resources resources;

  public ThumbnailLoadTask(ImageView imageView, String assetPath) {
    this.imageView = imageView;
    this.assetPath = assetPath;
    this.resources = imageView.getResources();
  }

  @Override
  protected BitmapDrawable doInBackground(Void... params) {
    try (InputStream in = resources.getAssets().open(assetPath)) {
      Bitmap bitmap = BitmapFactory.decodeStream(in);
      if (bitmap == null) {
        return null;
      }
      BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
      ThumbnailCache.getInstance(imageView.getContext()).put(assetPath, drawable);
      return drawable;
    } catch (IOException e) {
      return null;
    }
  }

  @Override
  protected void onPostExecute(BitmapDrawable drawable) {
    if (drawable != null && assetPath.equals(imageView.getTag())) {
      imageView.setImageDrawable(drawable);
    }
  }
}
