/*
 * Feeds the banner ad unit and the banner tracking category into FlaggedInterstitialAd; start
 * loads the ad once, and show displays it when it is ready.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core.ads;

import android.app.Activity;
import android.widget.TextView;

import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.events.NetworkUtils;

import org.jetbrains.annotations.NotNull;

/**
 * AdsManager's bannerAds, behind offer_3.
 */
public final class BannerAd extends FlaggedInterstitialAd {

    public BannerAd(@NotNull CoinStorage coinsManager, @NotNull PreferencesManager preferencesManager, @NotNull AdsManager adsManager) {
        super(coinsManager, preferencesManager, adsManager, "YOUR_BANNER_AD_UNIT_ID", NetworkUtils.instance.getBannerCategory());
    }

    public final void start(@NotNull Activity activity) {
        startAd(activity);
    }

    /**
     * Only coinView reaches showAd; false means no ad was loaded and a new request went out.
     */
    public final boolean show(@NotNull Activity activity, @NotNull TextView coinView) {
        return showAd(coinView);
    }
}
