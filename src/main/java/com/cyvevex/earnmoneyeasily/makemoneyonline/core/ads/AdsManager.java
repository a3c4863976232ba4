/*
 * Builds each ad component once, handing every one the shared coin store and this manager so a
 * reward can call notifyRewardSnackbar. startAds is guarded by running: it initialises video and
 * starts the startup, banner, offers and native components on the calling thread. It then starts
 * the interstitial on a new thread and calls stopAds from there. stopAds uses finished to ignore
 * overlapping calls until dismissInterstitial clears it.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core.ads;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.RewardSnackbar;

import org.jetbrains.annotations.NotNull;

/**
 * Creates and owns every ad component and hands each a back-reference so rewards can raise a
 * snackbar through notifyRewardSnackbar.
 */
public final class AdsManager {
    private BannerAdProvider interstitialAds;

    public final BannerAdProvider getInterstitialAds() {
        return this.interstitialAds;
    }

    private OffersAds offersAds;

    public final OffersAds getOffersAds() {
        return this.offersAds;
    }

    private BannerAd bannerAds;

    public final BannerAd getBannerAds() {
        return this.bannerAds;
    }

    private VideoAds videoAds;

    public final VideoAds getVideoAds() {
        return this.videoAds;
    }

    private RewardedAdManager dailyBonusAds;

    public final RewardedAdManager getDailyBonusAds() {
        return this.dailyBonusAds;
    }

    private RewardedAd startupAds;

    public final RewardedAd getStartupAds() {
        return this.startupAds;
    }

    private NativeAds nativeAds;

    public final NativeAds getNativeAds() {
        return this.nativeAds;
    }

    /**
     * notifyRewardSnackbar does nothing while this is null, that is, until setRewardSnackbar is
     * called.
     */
    private RewardSnackbar rewardSnackbar;
    private PreferencesManager preferences;
    /**
     * Set by startAds and never cleared, so startAds does its work only once per AdsManager.
     */
    private boolean running;
    /**
     * Cleared in dismissInterstitial; for a cross-ad stop that happens later on a background
     * thread, and a stopAds arriving meanwhile is ignored.
     */
    private boolean finished;

    public AdsManager(@NotNull PreferencesManager preferencesManager, @NotNull CoinStorage coinsManager, @NotNull Context context) {
        this.preferences = preferencesManager;
        // Offers rewards are labelled with the fixed currency "Cents".
        this.offersAds = new OffersAds(context, "Cents", coinsManager, this);
        this.interstitialAds = new BannerAdProvider(preferencesManager, coinsManager, this);
        this.bannerAds = new BannerAd(coinsManager, preferencesManager, this);
        this.videoAds = new VideoAds(preferencesManager, coinsManager, this);
        this.startupAds = new RewardedAd(coinsManager, this);
        this.nativeAds = new NativeAds(preferencesManager, coinsManager, this);
        this.dailyBonusAds = new RewardedAdManager(coinsManager, preferencesManager, context, this);

    }

    public final void notifyRewardSnackbar(float coins) {
        RewardSnackbar snackbar = this.rewardSnackbar;
        if (snackbar != null) snackbar.showReward(coins);
    }

    public final void setRewardSnackbar(@NotNull RewardSnackbar rewardSnackbar) {
        this.rewardSnackbar = rewardSnackbar;
    }

    /**
     * The activity must be an AppCompatActivity: the casts for the startup and native components
     * are outside any try, so another Activity type throws ClassCastException here.
     */
    public final void startAds(@NotNull final Activity activity) {
        if (!this.running) {
            this.running = true;

            if (this.videoAds != null) videoAds.initVungle(activity);

            if (this.startupAds != null) startupAds.start((AppCompatActivity) activity);
            if (this.bannerAds != null) bannerAds.start(activity);
            if (this.offersAds != null) offersAds.setupRewardListener();

            if (this.nativeAds != null) nativeAds.start((AppCompatActivity) activity);

            (new Thread(new Runnable() {
                public final void run() {
                    // Runs off the UI thread: the interstitial start is followed immediately by
                    // stopAds(activity, false), which dismisses it synchronously on this same
                    // thread and then resumes the video SDK and stops the startup ad.
                    if (interstitialAds != null) interstitialAds.start(activity);
                    stopAds(activity, false);
                }

            } )).start();

        }

    }

    public final void stopAds(@NotNull final Activity activity, boolean isCrossAdShown) {
        if (!this.finished) {
            this.finished = true;

            // When requested, the interstitial is dismissed on a background thread
            if (isCrossAdShown)
                (new Thread(new Runnable() {
                    public final void run() {
                        dismissInterstitialFromThread(AdsManager.this, activity);
                    }
                } )).start();

            else dismissInterstitial(activity);

            // Any exception from resuming video or stopping the startup ad, including a failed
            // cast, is swallowed rather than passed to the caller.
            try {
                if (this.videoAds != null) videoAds.resumeVungle();
                if (this.startupAds != null) startupAds.stop((AppCompatActivity) activity);

            } catch (Exception e) {
                ;
            }
        }
    }

    private void dismissInterstitial(Activity activity) {
        try {

            if (this.interstitialAds != null) interstitialAds.dismiss(activity);

        } catch (Exception e) {
            ;
        }

        this.finished = false;
    }

    public static final void dismissInterstitialFromThread(AdsManager adsManager, Activity activity) {
        adsManager.dismissInterstitial(activity);

    }
}
