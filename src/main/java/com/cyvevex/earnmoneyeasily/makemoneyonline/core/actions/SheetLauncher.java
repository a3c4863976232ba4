/*
 * Opens one of four dialog fragments (roulette, bet, claim, slots) over a given activity. Each
 * method creates a fresh fragment, makes it non-cancelable, and shows it through the activity's
 * support fragment manager with an empty tag. The launcher keeps no state, so calls are
 * independent, and nothing stops a second call from adding another instance on top of one already
 * showing.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions;

import android.support.v7.app.AppCompatActivity;

import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.BetSheet;
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.ClaimSheet;
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.RouletteSheet;
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SlotsSheet;

import kotlin.jvm.internal.Intrinsics;

public final class SheetLauncher {

    public SheetLauncher() {
    }

    public void showRoulette(AppCompatActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        RouletteSheet dialogFragment = new RouletteSheet();
        // With cancel disabled, back presses and outside taps are ignored, so the sheet must
        // dismiss itself.
        dialogFragment.setCancelable(false);
        // Every sheet is shown with the same empty tag, so findFragmentByTag cannot tell these
        // sheets apart.
        dialogFragment.show(activity.getSupportFragmentManager(), "");
    }

    public void showBet(AppCompatActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        BetSheet dialogFragment = new BetSheet();
        dialogFragment.setCancelable(false);
        dialogFragment.show(activity.getSupportFragmentManager(), "");
    }

    public void showClaim(AppCompatActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        ClaimSheet dialogFragment = new ClaimSheet();
        dialogFragment.setCancelable(false);
        dialogFragment.show(activity.getSupportFragmentManager(), "");
    }

    public void showSlots(AppCompatActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        SlotsSheet dialogFragment = new SlotsSheet();
        dialogFragment.setCancelable(false);
        dialogFragment.show(activity.getSupportFragmentManager(), "");
    }
}
