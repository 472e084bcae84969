/*
 * Stand-in for the ad network's controller, not the network itself: loadAd adds a plain banner to
 * the bottom of the screen, and a click on it or destroyAd takes it away. It fetches no ads.
 */
package com.jalbelor.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdController {

    private final Activity activity;
    private TextView banner;

    public AdController(Activity activity, String appId) {
        this.activity = activity;
    }

    public void loadAd() {
        banner = new TextView(activity);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(Color.rgb(0xFF, 0xF9, 0xC4));
        banner.setTextColor(Color.BLACK);
        banner.setOnClickListener(new AdClickListener(this));
        activity.addContentView(banner, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void handleClick() {
        destroyAd();
    }

    public void destroyAd() {
        if (banner != null && banner.getParent() != null)
            ((ViewGroup) banner.getParent()).removeView(banner);
        banner = null;
    }
}
