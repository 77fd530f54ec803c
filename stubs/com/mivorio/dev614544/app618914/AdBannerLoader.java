// Stand-in for the ad network's banner loader, which is not rebuilt here: it fills the ad slot
// with a plain placeholder and loads no ad.
package com.mivorio.dev614544.app618914;

import android.app.Activity;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AdBannerLoader {
  private AdBannerLoader() {
  }

  public static void loadBanner(Activity activity, LinearLayout adLayout) {
    if (adLayout == null) {
      return;
    }
    TextView placeholder = new TextView(activity);
    placeholder.setText("Ad");
    placeholder.setTextColor(Color.WHITE);
    placeholder.setBackgroundColor(Color.DKGRAY);
    placeholder.setPadding(16, 16, 16, 16);
    adLayout.removeAllViews();
    adLayout.addView(placeholder, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
  }
}
