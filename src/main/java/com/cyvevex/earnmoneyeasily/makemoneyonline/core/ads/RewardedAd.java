package com.cyvevex.earnmoneyeasily.makemoneyonline.core.ads;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.events.NetworkUtils;
import com.cyvevex.earnmoneyeasily.makemoneyonline.utils.CommonUtils;

import org.jetbrains.annotations.NotNull;

/**
 * AdsManager's startupAds, behind the hot offers: a full-screen ad whose closed view credits
 * 0.01 coins. It has no preferences, so it never consumes a bonus flag.
 */
public final class RewardedAd {

    private final CoinStorage coinManager;
    private final AdsManager adsManager;
    private InterstitialAd interstitialAd;
    private TextView coinView;

    public RewardedAd(@NotNull CoinStorage coinsManager, @NotNull AdsManager adsManager) {
        this.coinManager = coinsManager;
        this.adsManager = adsManager;
    }

    /**
     * Makes the ad once and sends its first request.
     */
    public final void start(@NotNull AppCompatActivity activity) {
        if (interstitialAd != null) return;
        interstitialAd = new InterstitialAd(activity.getApplicationContext());
        interstitialAd.setAdUnitId("YOUR_STARTUP_AD_UNIT_ID");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                coinManager.add(0.01F);
                adsManager.notifyToastsManager(0.01F);
                if (coinView != null) {
                    coinView.setText(CommonUtils.instance.formatTwoDecimals(coinManager.getCoins()));
                }
                NetworkUtils.instance.trackEvent(NetworkUtils.instance.getInterstitialCategory(),
                        NetworkUtils.instance.getAdAction(),
                        NetworkUtils.instance.getRewardedLabel());
                load();
            }
        });
        load();
    }

    private void load() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The ad closes itself; AdsManager calls this on every resume and nothing needs stopping.
     */
    public final void stop(@NotNull AppCompatActivity activity) {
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
}
