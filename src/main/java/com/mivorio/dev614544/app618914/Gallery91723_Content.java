/*
 * Shows one full-size photo. onCreate, through the base class, first inflates the
 * gallery91723_content layout via setContentView(). It then reads the index_position extra, looks
 * up the file name at that index in the photo file array and decodes that asset into the photo
 * view. The other overrides answer the base class: a toolbar is shown, and Up is offered only when
 * a class named in activity_001_classes is present.
 */
package com.mivorio.dev614544.app618914;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the full-size photo at the "index_position" extra.
 */
public class Gallery91723_Content extends MivorioActivity {
  private static MivorioActivity.ParentChecker parentReachability = new MivorioActivity.ParentChecker();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Defaults to 0, so an intent without the extra shows the first photo in the array.
    int position = getIntent().getIntExtra("index_position", 0);
    String[] files = getResources().getStringArray(R.array.Gallery91723_photo_files);
    ImageView photo = findViewById(R.id.photo);
    // The stream is closed after decoding; if the asset cannot be opened, the view is left without
    // an image and the activity stays open.
    try (InputStream in = getAssets().open("Gallery91723/gallery_618914_614544_91723/" + files[position])) {
      photo.setImageBitmap(BitmapFactory.decodeStream(in));
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.gallery91723_content);
  }

  @Override
  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Gallery91723_activity_title);
  }

  @Override
  protected String getActivityTypeForAnalytics() {
    return "Photo";
  }

  @Override
  protected boolean isParentReachable() {
    return parentReachability.hasParent(this, "material");
  }

  @Override
  protected boolean isToolbarEnabled() {
    return true;
  }

  @Override
  protected boolean getHandleCustomWindowColor() {
    return false;
  }

  @Override
  protected boolean isDetailActivity() {
    return true;
  }

  @Override
  public String[] getParentClassNamesArray() {
    return getResources().getStringArray(R.array.activity_001_classes);
  }
}
