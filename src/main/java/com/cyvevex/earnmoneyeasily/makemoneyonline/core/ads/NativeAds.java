/*
 * Feeds the native ad unit into FlaggedInterstitialAd, tracked under the interstitial category;
 * start loads the ad once, and show displays it when it is ready.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core.ads;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.events.NetworkUtils;

import org.jetbrains.annotations.NotNull;

/**
 * AdsManager's nativeAds, behind offer_8.
 */
public final class NativeAds extends FlaggedInterstitialAd {

    /**
     * Takes preferences before coins, the reverse of BannerAd's order, and swaps them back for the
     * super call.
     */
    public NativeAds(@NotNull PreferencesManager preferencesManager, @NotNull CoinStorage coinsManager, @NotNull AdsManager adsManager) {
        super(coinsManager, preferencesManager, adsManager, "YOUR_NATIVE_AD_UNIT_ID", NetworkUtils.instance.getInterstitialCategory());
    }

    public final void start(@NotNull AppCompatActivity activity) {
        startAd(activity);
    }

    /**
     * Returns true only when a loaded ad was shown; when the ad closes, it clears one pending
     * bonus flag or credits 0.01 coins and writes the new total into coinView.
     */
    public final boolean show(@NotNull Activity activity, @NotNull TextView coinView) {
        return showAd(coinView);
    }
}
