// STAND-IN: not Google's code. Replaces Google Mobile Ads' reward of a watched rewarded video.
package com.google.android.gms.ads.reward;

public final class RewardItem {
    private final int amount;

    RewardItem(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
