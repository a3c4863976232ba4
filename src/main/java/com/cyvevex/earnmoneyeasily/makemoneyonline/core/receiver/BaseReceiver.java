/*
 * Base broadcast receiver that builds a fresh TrueTimeClock and PreferencesManager from the
 * incoming context on every onReceive call, then exposes both through public fields and final
 * getters.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.TrueTimeClock;

public abstract class BaseReceiver extends BroadcastReceiver {

    public TrueTimeClock timeChecker;
    public PreferencesManager preferencesManager;

    private void initDependencies(Context context) {
        timeChecker = new TrueTimeClock();
        preferencesManager = new PreferencesManager(context);
    }

    public final PreferencesManager getPreferencesManager() {
        return preferencesManager;
    }

    public final TrueTimeClock getTimeChecker() {
        return timeChecker;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Subclasses must call super.onReceive before reading either dependency; until then both
        // are null.
        initDependencies(context);
    }
}
