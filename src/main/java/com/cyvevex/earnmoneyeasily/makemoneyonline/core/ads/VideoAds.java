/*
 * Plays video ads through the VunglePub singleton and credits views that end successfully.
 * initVungle must run first: it initialises the SDK with the activity and installs the listener
 * whose onAdEnd decides the reward. playVideo records the view to refresh and starts an ad only if
 * one is playable. resumeVungle forwards the host's resume to the SDK, and AdsManager calls it
 * from stopAds.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core.ads;

import android.app.Activity;
import android.widget.TextView;

import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.events.NetworkUtils;
import com.cyvevex.earnmoneyeasily.makemoneyonline.utils.CommonUtils;

import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import org.jetbrains.annotations.NotNull;

public final class VideoAds {
    @NotNull
    private final VunglePub vunglePub;
    private CoinStorage coinManager;
    private PreferencesManager preferences;
    private AdsManager adsManager;

    /**
     * Set on each playVideo call, even when no ad is playable; the success handler refreshes it if
     * non-null.
     */
    private TextView coinView;

    @NotNull
    public final CoinStorage getCoinManager() {
        return this.coinManager;
    }

    public VideoAds(@NotNull PreferencesManager preferencesManager, @NotNull CoinStorage coinsManager, @NotNull AdsManager adsManager) {
        this.vunglePub = VunglePub.getInstance();
        this.coinManager = coinsManager;
        this.preferences = preferencesManager;
        this.adsManager = adsManager;
    }

    /**
     * Returns false without playing or tracking when no ad is ready, letting the caller react;
     * returns true after playAd was called and the play event sent.
     */
    public final boolean playVideo(@NotNull TextView coinView) {
        this.coinView = coinView;
        if (vunglePub.isAdPlayable()) {
            vunglePub.playAd();
            NetworkUtils.instance.trackEvent(NetworkUtils.instance.getCategoryVideo(),
                    NetworkUtils.instance.getActionVideo(),
                    NetworkUtils.instance.getLabelPlay());
            return true;
        }
        return false;
    }


    public final void initVungle(@NotNull Activity activity) {
        vunglePub.init(activity, "YOUR_VUNGLE_APP_ID");

        vunglePub.setEventListeners(new EventListener() {
            public void onAdEnd(boolean wasSuccessfulView, boolean isCallToActionClicked) {
                // Views that were not completed earn nothing.
                if (wasSuccessfulView) onVideoSuccess();

            }

            // A pending bonus video flag is consumed first; otherwise the view earns coins
            private void onVideoSuccess() {
                // Flags are checked in the order first, second, third, and only one is consumed
                // per view: with the first unset and the second set, the second is cleared, its
                // count set to 1 and a bonus event tracked, and no coins are added. The first flag
                // is cleared silently with no count or event. Each flag is read with a false
                // default.
                if (getPreferences().get(PreferencesManager.PrefKeys.getFirstVideoKey(), false))
                    getPreferences().put(PreferencesManager.PrefKeys.getFirstVideoKey(), false);
                else if (getPreferences().get(PreferencesManager.PrefKeys.getSecondVideoKey(), false)) {
                    getPreferences().put(PreferencesManager.PrefKeys.getSecondVideoKey(), false);
                    getPreferences().put(PreferencesManager.PrefKeys.getSecondVideoCountKey(), 1);
                    NetworkUtils.instance.trackEvent(NetworkUtils.instance.getCategoryVideo(),
                            NetworkUtils.instance.getActionVideo(),
                            NetworkUtils.instance.getLabelBonus());
                } else if (getPreferences().get(PreferencesManager.PrefKeys.getThirdVideoKey(), false)) {
                    getPreferences().put(PreferencesManager.PrefKeys.getThirdVideoKey(), false);
                    getPreferences().put(PreferencesManager.PrefKeys.getThirdVideoCountKey(), 1);
                    NetworkUtils.instance.trackEvent(NetworkUtils.instance.getCategoryVideo(),
                            NetworkUtils.instance.getActionVideo(),
                            NetworkUtils.instance.getLabelBonus());
                } else {
                    // With no flag set, each completed view adds 0.01 coins, so a stored total of
                    // 1.50 becomes 1.51.
                    getCoinManager().add(0.01F);
                    adsManager.notifyRewardSnackbar(0.01F);
                    NetworkUtils.instance.trackEvent(NetworkUtils.instance.getCategoryVideo(),
                            NetworkUtils.instance.getActionVideo(),
                            NetworkUtils.instance.getLabelCoins());

                    if (coinView != null) {
                        coinView.setText(CommonUtils.instance.formatTwoDecimals(getCoinManager().getCoins()));
                    }
                }
            }

            // The remaining callbacks are required by EventListener and left empty.
            public void onAdStart() {
            }

            public void onAdUnavailable(@NotNull String s) {
            }

            public void onVideoView(boolean b, int i, int i1) {
            }

            public void onAdPlayableChanged(boolean b) {
            }

        });

    }

    @NotNull
    public final PreferencesManager getPreferences() {
        return this.preferences;
    }

    /**
     * Called from AdsManager.stopAds; it only forwards to the SDK's onResume.
     */
    public final void resumeVungle() {
        vunglePub.onResume();
    }

    public static final AdsManager adsManagerOf(VideoAds videoAds) {
        return videoAds.adsManager;
    }

    public static final TextView coinViewOf(VideoAds videoAds) {
        return videoAds.coinView;

    }
}
