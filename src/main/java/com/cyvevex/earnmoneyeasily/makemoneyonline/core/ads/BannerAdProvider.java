package com.cyvevex.earnmoneyeasily.makemoneyonline.core.ads;

import android.app.Activity;
import android.widget.TextView;

import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.events.NetworkUtils;

import org.jetbrains.annotations.NotNull;

/**
 * AdsManager's interstitialAds, started on its worker thread; the sheets call show as their
 * banner fallback.
 */
public final class BannerAdProvider extends FlaggedInterstitialAd {

    public BannerAdProvider(@NotNull PreferencesManager preferencesManager, @NotNull CoinStorage coinsManager, @NotNull AdsManager adsManager) {
        // Tracked under the Interstitial category, the same as NativeAds and RewardedAd.
        super(coinsManager, preferencesManager, adsManager, "YOUR_INTERSTITIAL_AD_UNIT_ID", NetworkUtils.instance.getInterstitialCategory());
    }

    /**
     * startAd is synchronized and returns once the ad exists, so a second start from another
     * thread makes no second ad.
     */
    public final void start(@NotNull Activity activity) {
        startAd(activity);
    }

    public final boolean show(@NotNull TextView coinView) {
        return showAd(coinView);
    }

    /**
     * The interstitial closes itself when the user leaves it, so nothing stays to dismiss.
     */
    public final void dismiss(@NotNull Activity activity) {
    }
}
