package com.cyvevex.earnmoneyeasily.makemoneyonline.core.ads;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.events.NetworkUtils;

import org.jetbrains.annotations.NotNull;

/**
 * AdsManager's startupAds, behind the hot offers: a full-screen ad whose closed view credits
 * 0.01 coins. It has no preferences, so it never consumes a bonus flag.
 */
public final class RewardedAd extends FlaggedInterstitialAd {

    public RewardedAd(@NotNull CoinStorage coinsManager, @NotNull AdsManager adsManager) {
        // Preferences are null here. The base reads them only in consumeBonusFlag, which this
        // class overrides.
        super(coinsManager, null, adsManager, "YOUR_STARTUP_AD_UNIT_ID", NetworkUtils.instance.getInterstitialCategory());
    }

    @Override
    boolean consumeBonusFlag() {
        return false;
    }

    public final void start(@NotNull AppCompatActivity activity) {
        startAd(activity);
    }

    /**
     * The ad closes itself; AdsManager calls this on every resume and nothing needs stopping.
     */
    public final void stop(@NotNull AppCompatActivity activity) {
    }

    public final boolean show(@NotNull Activity activity, @NotNull TextView coinView) {
        return showAd(coinView);
    }
}
