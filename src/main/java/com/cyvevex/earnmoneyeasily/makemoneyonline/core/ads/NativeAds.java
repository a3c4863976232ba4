package com.cyvevex.earnmoneyeasily.makemoneyonline.core.ads;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.events.NetworkUtils;
import com.cyvevex.earnmoneyeasily.makemoneyonline.utils.CommonUtils;

import org.jetbrains.annotations.NotNull;

/**
 * AdsManager's nativeAds, behind offer_8: a full-screen ad whose closed view either clears one
 * pending bonus flag or credits coins, like VideoAds.
 */
public final class NativeAds {

    private final CoinStorage coinManager;
    private final PreferencesManager preferences;
    private final AdsManager adsManager;
    private InterstitialAd interstitialAd;
    private TextView coinView;

    public NativeAds(@NotNull PreferencesManager preferencesManager, @NotNull CoinStorage coinsManager, @NotNull AdsManager adsManager) {
        this.coinManager = coinsManager;
        this.preferences = preferencesManager;
        this.adsManager = adsManager;
    }

    /**
     * Makes the ad once and sends its first request.
     */
    public final void start(@NotNull AppCompatActivity activity) {
        if (interstitialAd != null) return;
        interstitialAd = new InterstitialAd(activity.getApplicationContext());
        interstitialAd.setAdUnitId("YOUR_NATIVE_AD_UNIT_ID");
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
     * false. The interstitial shows itself, so the activity is not used.
     */
    public final boolean show(@NotNull Activity activity, @NotNull TextView coinView) {
        this.coinView = coinView;
        if (interstitialAd == null) return false;
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            NetworkUtils.instance.trackEvent(NetworkUtils.instance.getInterstitialCategory(),
                    NetworkUtils.instance.getAdAction(),
                    NetworkUtils.instance.getShownLabel());
            return true;
        }
        load();
        return false;
    }

    // A pending bonus flag is consumed first (at most one per view); otherwise the view earns
    // 0.01 coins.
    private void onViewEnded() {
        if (preferences.get(PreferencesManager.Companion.getRewardFlagOne(), false)) {
            preferences.put(PreferencesManager.Companion.getRewardFlagOne(), false);
        } else if (preferences.get(PreferencesManager.Companion.getRewardFlagTwo(), false)) {
            preferences.put(PreferencesManager.Companion.getRewardFlagTwo(), false);
            preferences.put(PreferencesManager.Companion.getRewardCountOne(), 1);
            NetworkUtils.instance.trackEvent(NetworkUtils.instance.getInterstitialCategory(),
                    NetworkUtils.instance.getAdAction(),
                    NetworkUtils.instance.getBonusLabel());
        } else if (preferences.get(PreferencesManager.Companion.getRewardFlagThree(), false)) {
            preferences.put(PreferencesManager.Companion.getRewardFlagThree(), false);
            preferences.put(PreferencesManager.Companion.getRewardCountTwo(), 1);
            NetworkUtils.instance.trackEvent(NetworkUtils.instance.getInterstitialCategory(),
                    NetworkUtils.instance.getAdAction(),
                    NetworkUtils.instance.getBonusLabel());
        } else {
            coinManager.add(0.01F);
            adsManager.notifyToastsManager(0.01F);
            if (coinView != null) {
                coinView.setText(CommonUtils.instance.formatTwoDecimals(coinManager.getCoins()));
            }
            NetworkUtils.instance.trackEvent(NetworkUtils.instance.getInterstitialCategory(),
                    NetworkUtils.instance.getAdAction(),
                    NetworkUtils.instance.getRewardedLabel());
        }
    }
}
