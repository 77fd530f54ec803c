package com.mivorio.dev614544.app618914;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base screen: sets the layout, makes the layout's Toolbar the action bar and sends Up to the first
 * parent screen that is present.
 */
public abstract class MivorioActivity extends AppCompatActivity {

  /**
   * Tells whether any class named in the activity's parent list is present.
   */
  public static class ParentChecker {
    public boolean hasParent(MivorioActivity activity, String variant) {
      return firstParent(activity) != null;
    }
  }

  static Class<?> firstParent(MivorioActivity activity) {
    for (String name : activity.getParentClassNamesArray()) {
      try {
        return Class.forName(name);
      } catch (ClassNotFoundException e) {
        // not part of this build; try the next one
      }
    }
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView();
    if (isToolbarEnabled()) {
      setSupportActionBar(findViewById(R.id.toolbar));
      getSupportActionBar().setDisplayHomeAsUpEnabled(isParentReachable());
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Class<?> parent = item.getItemId() == android.R.id.home ? firstParent(this) : null;
    if (parent == null) {
      return super.onOptionsItemSelected(item);
    }
    startActivity(new Intent(this, parent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    finish();
    return true;
  }

  protected void setToolbarTitle(int resId) {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(resId);
    }
  }

  /** The ad network's hook to load a banner again; the stand-in in stubs/ never calls it. */
  public void onDelayedAdLoad() {
  }

  protected abstract void setContentView();

  protected abstract String getActivityTitleForAnalytics();

  protected abstract String getActivityTypeForAnalytics();

  protected abstract boolean isParentReachable();

  protected abstract boolean isToolbarEnabled();

  protected abstract boolean getHandleCustomWindowColor();

  protected abstract boolean isDetailActivity();

  public abstract String[] getParentClassNamesArray();
}
