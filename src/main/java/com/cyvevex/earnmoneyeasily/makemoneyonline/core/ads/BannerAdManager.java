/*
 * Loads a banner ad into the activity's adView and reveals it once an ad arrives. All of this
 * happens in the constructor. It finds the view and attaches a listener that logs an analytics
 * event when the user leaves the app through the banner and makes the view visible on load. It
 * then sends one ad request.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core.ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.cyvevex.earnmoneyeasily.makemoneyonline.R;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.events.NetworkUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BannerAdManager {

    private PreferencesManager preferencesManager;
    private AdView adView;

    public BannerAdManager(@NotNull PreferencesManager preferencesManager, @NotNull Activity activity) {
        Intrinsics.checkParameterIsNotNull(preferencesManager, "preferencesManager");
        Intrinsics.checkParameterIsNotNull(activity, "activity");

        this.preferencesManager = preferencesManager;

        // findViewById returns null when the activity's layout has no view with this id. In that
        // case no listener is set and no request is sent.
        adView = (AdView) activity.findViewById(R.id.adView);

        if (adView != null) {
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLeftApplication() {
                    NetworkUtils.instance.trackEvent(NetworkUtils.instance.getBannerCategory(),
                            NetworkUtils.instance.getAdAction(),
                            NetworkUtils.instance.getBannerLeftLabel());
                }

                @Override
                public void onAdLoaded() {
                    // The shown code changes visibility only here, so the banner keeps its layout
                    // visibility until an ad loads.
                    if (adView != null) {
                        adView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        if (adView != null) {
            adView.loadAd(adRequest);
        }
    }
}
