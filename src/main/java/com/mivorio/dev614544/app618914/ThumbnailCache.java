package com.mivorio.dev614544.app618914;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * The thumbnail cache: decoded thumbnails by asset path, shared by the whole app.
 */
public final class ThumbnailCache {
  private static ThumbnailCache instance;

  private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>(64);

  private ThumbnailCache() {
  }

  public static synchronized ThumbnailCache getInstance(Context context) {
    if (instance == null) {
      instance = new ThumbnailCache();
    }
    return instance;
  }

  /**
   * Returns the cached thumbnail, or null after starting the task that loads it.
   */
  public BitmapDrawable get(String assetPath, ThumbnailLoadTask task) {
    BitmapDrawable drawable = cache.get(assetPath);
    if (drawable == null) {
      task.execute();
    }
    return drawable;
  }

  void put(String assetPath, BitmapDrawable drawable) {
    cache.put(assetPath, drawable);
  }
}
