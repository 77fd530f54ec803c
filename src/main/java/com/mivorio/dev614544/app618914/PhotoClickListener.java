package com.mivorio.dev614544.app618914;

/**
 * Receives the adapter position of a tapped photo.
 */
public interface PhotoClickListener {
  void openContent(int position);
}
