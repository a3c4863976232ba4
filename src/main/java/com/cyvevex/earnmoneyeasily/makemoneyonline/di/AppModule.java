package com.cyvevex.earnmoneyeasily.makemoneyonline.di;

import android.content.Context;

import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.DialogsManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.SessionManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.SheetLauncher;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.ViewScaleAnimator;

import dagger.Module;
import dagger.Provides;
import kotlin.jvm.internal.Intrinsics;

@Module
public final class AppModule {

    private Context context;

    /**
     * The context must not be null; every preferences and coin storage object this module creates
     * keeps it.
     */
    public AppModule(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    /**
     * No scope annotation is present, so each request yields a new instance rather than a shared
     * one.
     */
    @Provides
    public final PreferencesManager provideContextService() {
        return new PreferencesManager(context);
    }

    @Provides
    public final CoinStorage provideContextStore() {
        return new CoinStorage(context);
    }

    @Provides
    public final SessionManager provideHelper() {
        return new SessionManager();
    }

    @Provides
    public final DialogsManager provideViewFactory() {
        return new DialogsManager();
    }

    @Provides
    public final ViewScaleAnimator provideProcessor() {
        return new ViewScaleAnimator();
    }

    @Provides
    public final SheetLauncher provideTracker() {
        return new SheetLauncher();
    }

}
