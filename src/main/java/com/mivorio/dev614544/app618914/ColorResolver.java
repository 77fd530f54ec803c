package com.mivorio.dev614544.app618914;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads colours from a context's theme.
 */
public final class ColorResolver {
  private ColorResolver() {
  }

  /** The window's background colour in the context's theme. */
  public static int getWindowColor(Context context) {
    TypedValue value = new TypedValue();
    context.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
    return value.data;
  }
}
