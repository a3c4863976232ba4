/*
 * Shows rewarded videos and turns each reported reward into either coins or a cleared bonus flag.
 * The constructor gets the rewarded video instance, attaches a listener and requests the first
 * video. showRewardedVideo stores the TextView that displays the balance and shows a video if one
 * is loaded. When the ad reports a reward, onRewarded checks three bonus flags in preferences
 * before crediting coins, updating that TextView and notifying AdsManager. Closing a video
 * requests the next one.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core.ads;

import android.content.Context;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.events.NetworkUtils;
import com.cyvevex.earnmoneyeasily.makemoneyonline.utils.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RewardedAdManager {

    private RewardedVideoAd rewardedVideoAd;
    private final CoinStorage coinsManager;
    /**
     * Set by showRewardedVideo and read in onRewarded, so a coin reward expects a show call to
     * have stored the view first.
     */
    private TextView coinsText;
    private final PreferencesManager preferencesManager;
    /**
     * Receives the credited amount through notifyRewardSnackbar after a coin reward.
     */
    private final AdsManager adsManager;


    public RewardedAdManager(@NotNull CoinStorage coinsManager,
                             @NotNull PreferencesManager preferencesManager,
                             @NotNull Context context,
                             @NotNull AdsManager adsManager) {

        Intrinsics.checkParameterIsNotNull(coinsManager, "coinsManager");
        Intrinsics.checkParameterIsNotNull(preferencesManager, "preferencesManager");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(adsManager, "adsManager");
        this.coinsManager = coinsManager;
        this.preferencesManager = preferencesManager;
        this.adsManager = adsManager;
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);


        if (rewardedVideoAd != null) {
            rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewarded(RewardItem rewardItem) {

                    // A pending bonus flag consumes the reward; coins are only credited otherwise
                    if (preferencesManager.getValue(PreferencesManager.Companion.getRewardFlagOne(), false)) {
                        // Flag one is checked first and is only cleared: no counter is set and no
                        // event is logged.
                        preferencesManager.setValue(PreferencesManager.Companion.getRewardFlagOne(), false);
                    } else if (preferencesManager.getValue(PreferencesManager.Companion.getRewardFlagTwo(), false)) {
                        preferencesManager.setValue(PreferencesManager.Companion.getRewardFlagTwo(), false);
                        // Flags two and three are checked only when the flags before them are
                        // unset. Each one is cleared, sets its own counter preference to 1 and
                        // logs a bonus event, and none credits coins.
                        preferencesManager.setValue(PreferencesManager.Companion.getRewardCountOne(), 1);
                        NetworkUtils.instance.trackEvent(NetworkUtils.instance.getRewardCategory(),
                                NetworkUtils.instance.getAdAction(),
                                NetworkUtils.instance.getBonusLabel());
                    } else if (preferencesManager.getValue(PreferencesManager.Companion.getRewardFlagThree(), false)) {
                        preferencesManager.setValue(PreferencesManager.Companion.getRewardFlagThree(), false);
                        preferencesManager.setValue(PreferencesManager.Companion.getRewardCountTwo(), 1);
                        NetworkUtils.instance.trackEvent(NetworkUtils.instance.getRewardCategory(),
                                NetworkUtils.instance.getAdAction(),
                                NetworkUtils.instance.getBonusLabel());
                    } else {
                        // The reward amount is scaled by 0.01, so an amount of 10 adds 0.1 coins.
                        // The same scaled value goes to notifyRewardSnackbar.
                        coinsManager.add(rewardItem.getAmount() * 0.01f);
                        // The TextView shows the new total read back from coinsManager, formatted
                        // to two decimals, not just the added amount.
                        coinsText.setText(CommonUtils.instance.formatTwoDecimals(coinsManager.getCoins()));
                        adsManager.notifyRewardSnackbar(rewardItem.getAmount() * 0.01f);

                        NetworkUtils.instance.trackEvent(NetworkUtils.instance.getRewardCategory(),
                                NetworkUtils.instance.getAdAction(),
                                NetworkUtils.instance.getRewardedLabel());
                    }
                }

                // The other callbacks are left empty; after a failed load the next show requests
                // a video again.
                @Override
                public void onRewardedVideoAdLoaded() {
                }

                @Override
                public void onRewardedVideoAdOpened() {
                }

                @Override
                public void onRewardedVideoStarted() {

                }

                @Override
                public void onRewardedVideoAdClosed() {
                    // A watched video is used up, so the next one is requested.
                    loadRewardedVideo();
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {

                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int errorCode) {

                }

            });
        }

        // The first request starts at construction; a closed video and a show with none loaded
        // request the next.
        loadRewardedVideo();
    }

    private void loadRewardedVideo() {
        if (rewardedVideoAd != null) {
            // Each call requests a new video. Between a request and its load, isLoaded() is false
            // and showRewardedVideo returns false.
            rewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                    new AdRequest.Builder().build());
        }
    }

    public final boolean showRewardedVideo(@NotNull TextView coinsView) {
        Intrinsics.checkParameterIsNotNull(coinsView, "coinsView");
        // The view is stored before the loaded check, so it is replaced even when no video is
        // shown.
        coinsText = coinsView;
        if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
            NetworkUtils.instance.trackEvent(NetworkUtils.instance.getRewardCategory(),
                    NetworkUtils.instance.getAdAction(),
                    NetworkUtils.instance.getShownLabel());
            // True only means a video was shown; any coins arrive later through onRewarded, not
            // with this return.
            return true;
        }

        // This is reached when no video is loaded, so a new one is requested, as on the
        // interstitial path.
        loadRewardedVideo();
        return false;
    }

}
