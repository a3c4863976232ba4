/*
 * Adapts AppModule.providePreferencesManager to Dagger's Factory interface. The module creates a
 * new PreferencesManager from its context on every get(), so no two injections share one.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.di;

import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesManagerFactory implements Factory<PreferencesManager> {

    private final AppModule module;

    public PreferencesManagerFactory(AppModule appModule) {
        // This check runs only when assertions are enabled; otherwise a null module fails later in
        // get().
        assert appModule != null;
        this.module = appModule;
    }

    public static Factory<PreferencesManager> create(AppModule appModule) {
        return new PreferencesManagerFactory(appModule);
    }

    @Override
    public PreferencesManager get() {
        // A null result throws NullPointerException instead of reaching an injected field.
        return Preconditions.checkNotNull(this.module.providePreferencesManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
