// STAND-IN: not Google's code. Replaces Google Mobile Ads' listener for banners and interstitials
// with the callbacks the app uses.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
