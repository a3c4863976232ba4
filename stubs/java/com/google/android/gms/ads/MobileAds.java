// STAND-IN: not Google's code. Replaces Google Mobile Ads' entry point; initialising does nothing
// and the rewarded video it hands out has no fill until a test fills it.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class MobileAds {
    private static final RewardedVideoAd rewardedVideoAd = new RewardedVideoAd();

    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
    }

    /** One rewarded video per process, as with the real SDK. */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return rewardedVideoAd;
    }
}
