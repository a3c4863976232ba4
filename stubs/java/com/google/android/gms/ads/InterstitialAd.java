// STAND-IN: not Google's code. Replaces Google Mobile Ads' interstitial. The stand-in network has
// no fill: isLoaded() stays false until a test calls fillForTest(), and a shown ad stays on
// screen until a test calls completeViewForTest(), which closes it as the real SDK would.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    /** Whether the network has an ad for the next interstitial shown; set only by a test. */
    private static boolean filled;
    private static InterstitialAd onScreen;

    private AdListener adListener;
    private boolean requested;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        requested = true;
    }

    public boolean isLoaded() {
        return requested && filled;
    }

    /** Does nothing unless loaded; a shown ad is used up and needs a new load. */
    public void show() {
        if (!isLoaded()) return;
        requested = false;
        filled = false;
        onScreen = this;
    }

    /** Test hook: the next interstitial that has been requested loads and may be shown. */
    public static void fillForTest() {
        filled = true;
    }

    /** Test hook: the user closes the interstitial on screen; its listener hears onAdClosed. */
    public static void completeViewForTest() {
        InterstitialAd ad = onScreen;
        onScreen = null;
        if (ad != null && ad.adListener != null) ad.adListener.onAdClosed();
    }
}
