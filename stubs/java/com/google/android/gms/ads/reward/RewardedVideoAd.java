// STAND-IN: not Google's code. Replaces Google Mobile Ads' rewarded video (one per process, from
// MobileAds). Requests get no fill: isLoaded() stays false until a test calls fillForTest(); a
// shown video ends only when a test calls completeViewForTest(amount), which rewards and closes it
// through the listener as the real SDK would.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean requested;
    private boolean loaded;
    private boolean showing;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** A new request drops any video loaded before. */
    public void loadAd(String adUnitId, AdRequest request) {
        requested = true;
        loaded = false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Does nothing unless loaded; a shown video is used up. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        showing = true;
        if (listener != null) {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
        }
    }

    /** Test hook: answers the pending request with a video. */
    public void fillForTest() {
        if (!requested) return;
        requested = false;
        loaded = true;
        if (listener != null) listener.onRewardedVideoAdLoaded();
    }

    /** Test hook: the shown video is watched to the end and pays amount. */
    public void completeViewForTest(int amount) {
        if (!showing) return;
        showing = false;
        if (listener != null) {
            listener.onRewarded(new RewardItem(amount));
            listener.onRewardedVideoAdClosed();
        }
    }
}
