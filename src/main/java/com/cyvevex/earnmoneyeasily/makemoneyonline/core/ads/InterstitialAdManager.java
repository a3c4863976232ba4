/*
 * Wraps one interstitial ad. The constructor creates the ad for the given context and requests the
 * first one. showInterstitial either shows a loaded ad and logs a shown event, or runs the
 * caller's fallback. Every branch then sends a new request, so a later call can find an ad ready.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.events.NetworkUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class InterstitialAdManager {

    private InterstitialAd interstitialAd;

    public InterstitialAdManager(@NotNull PreferencesManager preferencesManager, @NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(preferencesManager, "preferencesManager");
        Intrinsics.checkParameterIsNotNull(context, "context");
        interstitialAd = new InterstitialAd(context);

        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        loadInterstitial();
    }

    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        if (interstitialAd != null) {
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * The callback runs only when nothing can be shown. If a call comes before the latest request
     * has finished loading, isLoaded() is false and the fallback runs in place of an ad.
     */
    public final void showInterstitial(@NotNull Function0<Unit> notloaded) {
        Intrinsics.checkParameterIsNotNull(notloaded, "notloaded");
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                NetworkUtils.instance.trackEvent(NetworkUtils.instance.getInterstitialCategory(),
                        NetworkUtils.instance.getAdAction(),
                        NetworkUtils.instance.getShownLabel());
                loadInterstitial();
            } else {
                notloaded.invoke();
                loadInterstitial();
            }
        } else {
            notloaded.invoke();
            loadInterstitial();
        }
    }
}
