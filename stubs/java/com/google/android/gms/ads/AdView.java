// STAND-IN: not Google's code. Replaces Google Mobile Ads' banner view (used in layouts as
// com.google.android.gms.ads.AdView): an empty view whose load never fills unless a test calls
// fillForTest().
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;
    private boolean requested;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        requested = true;
    }

    /** Test hook: answers the pending request with a banner and reports it loaded. */
    public void fillForTest() {
        if (!requested) return;
        requested = false;
        if (adListener != null) adListener.onAdLoaded();
    }
}
