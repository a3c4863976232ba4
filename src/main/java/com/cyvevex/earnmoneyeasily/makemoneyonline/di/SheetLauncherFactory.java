/*
 * Adapts AppModule.provideSheetLauncher to Dagger's Factory interface. Each get() constructs a new
 * SheetLauncher, so no two injected fields share one.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.di;

import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.SheetLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SheetLauncherFactory implements Factory<SheetLauncher> {

    private final AppModule module;

    public SheetLauncherFactory(AppModule appModule) {
        // This check runs only when assertions are enabled; otherwise a null module fails later in
        // get().
        assert appModule != null;
        this.module = appModule;
    }

    public static Factory<SheetLauncher> create(AppModule appModule) {
        return new SheetLauncherFactory(appModule);
    }

    @Override
    public SheetLauncher get() {
        // A null result throws NullPointerException instead of being injected.
        return Preconditions.checkNotNull(this.module.provideSheetLauncher(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
