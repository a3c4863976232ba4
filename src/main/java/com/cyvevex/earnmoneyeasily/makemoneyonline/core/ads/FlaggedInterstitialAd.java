package com.cyvevex.earnmoneyeasily.makemoneyonline.core.ads;

import android.content.Context;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.events.NetworkUtils;
import com.cyvevex.earnmoneyeasily.makemoneyonline.utils.CommonUtils;

/**
 * A full-screen ad whose closed view either clears one pending bonus flag or credits coins, like
 * VideoAds. BannerAd, NativeAds, BannerAdProvider and RewardedAd are this ad behind their own
 * callers.
 */
abstract class FlaggedInterstitialAd {

    private final CoinStorage coinManager;
    private final PreferencesManager preferences;
    private final AdsManager adsManager;
    private final String adUnitId;
    private final String category;
    /**
     * Null until startAd. Before that, showAd returns false without loading.
     */
    private InterstitialAd interstitialAd;
    private TextView coinView;

    FlaggedInterstitialAd(CoinStorage coinsManager, PreferencesManager preferencesManager, AdsManager adsManager,
                          String adUnitId, String category) {
        this.coinManager = coinsManager;
        this.preferences = preferencesManager;
        this.adsManager = adsManager;
        this.adUnitId = adUnitId;
        this.category = category;
    }

    /**
     * Makes the ad once and sends its first request; BannerAdProvider's runs on AdsManager's
     * worker thread.
     */
    final synchronized void startAd(Context context) {
        // Once made, the ad and its listener stay. Later starts, even with another context, do
        // nothing.
        if (interstitialAd != null) return;
        // The application context keeps the ad from holding the activity that started it.
        interstitialAd = new InterstitialAd(context.getApplicationContext());
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                onViewEnded();
                // A shown ad is used up, so the next one is requested at once.
                load();
            }
        });
        load();
    }

    private void load() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Returns true only when a loaded ad was shown; without one it asks for a new ad and returns
     * false. The interstitial shows itself, so no activity is needed.
     */
    final synchronized boolean showAd(TextView coinView) {
        // Stored even when nothing is shown, so the next closed view updates the most recent
        // screen's balance.
        this.coinView = coinView;
        if (interstitialAd == null) return false;
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            track(NetworkUtils.instance.getShownLabel());
            return true;
        }
        // The ad is not loaded yet or already used, so a new one is requested for a later showAd.
        load();
        return false;
    }

    // A pending bonus flag is consumed first (at most one per view); otherwise the view earns
    // 0.01 coins.
    private void onViewEnded() {
        // For example, with flag two pending, a closed view clears it, sets the game lives key to
        // 1 and credits nothing. With no flag pending, it credits 0.01.
        if (!consumeBonusFlag()) {
            coinManager.add(0.01F);
            adsManager.notifyRewardSnackbar(0.01F);
            if (coinView != null) {
                coinView.setText(CommonUtils.instance.formatTwoDecimals(coinManager.getCoins()));
            }
            track(NetworkUtils.instance.getRewardedLabel());
        }
    }

    /**
     * Clears the first pending bonus flag and returns true, or returns false when none is pending.
     */
    boolean consumeBonusFlag() {
        // Order matters: flag one wins over two and two over three. Only flag one clears without a
        // tracked event or a count change.
        if (preferences.get(PreferencesManager.Companion.getRewardFlagOne(), false)) {
            preferences.put(PreferencesManager.Companion.getRewardFlagOne(), false);
        } else if (preferences.get(PreferencesManager.Companion.getRewardFlagTwo(), false)) {
            preferences.put(PreferencesManager.Companion.getRewardFlagTwo(), false);
            preferences.put(PreferencesManager.Companion.getRewardCountOne(), 1);
            track(NetworkUtils.instance.getBonusLabel());
        } else if (preferences.get(PreferencesManager.Companion.getRewardFlagThree(), false)) {
            preferences.put(PreferencesManager.Companion.getRewardFlagThree(), false);
            preferences.put(PreferencesManager.Companion.getRewardCountTwo(), 1);
            track(NetworkUtils.instance.getBonusLabel());
        } else {
            return false;
        }
        return true;
    }

    private void track(String label) {
        // Every event from this ad uses its own category with the shared Ad action.
        NetworkUtils.instance.trackEvent(category, NetworkUtils.instance.getAdAction(), label);
    }
}
