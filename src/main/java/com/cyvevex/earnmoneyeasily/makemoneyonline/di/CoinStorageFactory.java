/*
 * Adapts AppModule.provideCoinStorage to Dagger's Factory interface. The component calls get() on
 * each injection, and each call returns a new CoinStorage.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.di;

import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoinStorageFactory implements Factory<CoinStorage> {

    private final AppModule module;

    public CoinStorageFactory(AppModule appModule) {
        // This check runs only when assertions are enabled; otherwise a null module surfaces later
        // in get().
        assert appModule != null;
        this.module = appModule;
    }

    public static Factory<CoinStorage> create(AppModule appModule) {
        return new CoinStorageFactory(appModule);
    }

    @Override
    public CoinStorage get() {
        // A null from the module throws NullPointerException with this message instead of being
        // injected.
        return Preconditions.checkNotNull(this.module.provideCoinStorage(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
