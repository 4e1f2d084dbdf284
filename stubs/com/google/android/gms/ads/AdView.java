package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Google Mobile Ads SDK's banner view. Loading fetches nothing: with an ad unit it
 * shows a plain placeholder that says it is a test ad; with an empty unit it stays empty.
 */
public class AdView extends FrameLayout {

    private String adUnitId = "";
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Loads an ad. */
    public void loadAd(AdRequest request) {
        removeAllViews();
        if (adUnitId == null || adUnitId.isEmpty()) return;
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Test ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.BLACK);
        placeholder.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
