package com.mivorio.dev614544.app618914;

/**
 * Attribute sets of the app's custom views.
 */
public final class StyleableIds {
  private StyleableIds() {
  }

  public static final class AspectRatioStyleable {
    /** adjust, heightRatio, targetView, widthRatio: ascending ids, in the order they are read. */
    public static final int[] AspectRatioImageView = R.styleable.AspectRatioImageView;
  }
}
