/*
 * Decides, when it is constructed, whether to prompt the user to share their promo code. If the
 * coin balance has grown by at least the threshold since the last recorded prompt, it shows a
 * confirmation dialog wired to the supplied share callback. It then saves the current balance, so
 * the next prompt waits for another threshold's worth of growth.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ShareOffer {
    public static final Companion Companion = new Companion();

    /**
     * Static, so every instance uses the same value; with 6, a user last prompted at 10 coins is
     * prompted again at 16.
     */
    private static float threshold = 6f;

    private final Function0<Unit> onShare;

    // Threshold of coins to show offer dialog
    public static final class Companion {
        private final float currentThreshold(){
            return threshold;
        }

        private Companion(){

        }
    }

    public ShareOffer(DialogsManager dialogsManager, PreferencesManager preferencesManager,
                      CoinStorage coinsManager, Function0<Unit> share, AppCompatActivity activity) {
        Intrinsics.checkParameterIsNotNull(dialogsManager, "dialogsManager");
        Intrinsics.checkParameterIsNotNull(preferencesManager, "preferencesManager");
        Intrinsics.checkParameterIsNotNull(coinsManager, "coinsManager");
        Intrinsics.checkParameterIsNotNull(share, "share");
        Intrinsics.checkParameterIsNotNull(activity, "activity");

        onShare = share;
        float coins = coinsManager.getCoins();
        // Defaults to 0 when no prompt was recorded, so the first dialog appears once the balance
        // reaches the threshold.
        final float preferencesCoins = (float) preferencesManager.get(PreferencesManager.PrefKeys.lastShareCoinsKey(), 0f);

        if (coins >= preferencesCoins + Companion.currentThreshold()) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "activity.supportFragmentManager");
            dialogsManager.showConfirmDialog(
                    supportFragmentManager,
                    "Share your personal promocode: " +
                            preferencesManager.get(PreferencesManager.PrefKeys.promoCodeKey(), "") +
                            " with someone and get FREE Cents?",
                    onShare,
                    // declining does nothing
                    (Function0<Unit>) () -> Unit.INSTANCE
            );
            // Saved as soon as the dialog is shown, not on acceptance, so declining also moves the
            // baseline forward.
            preferencesManager.put(PreferencesManager.PrefKeys.lastShareCoinsKey(), coins);
        }
    }
}
