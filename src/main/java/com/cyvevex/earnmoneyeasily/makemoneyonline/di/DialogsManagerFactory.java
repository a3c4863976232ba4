/*
 * Adapts AppModule.provideDialogsManager to Dagger's Factory interface. Every get() call builds a
 * new DialogsManager for the injector that asked.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.di;

import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.DialogsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialogsManagerFactory implements Factory<DialogsManager> {

    private final AppModule module;

    public DialogsManagerFactory(AppModule appModule) {
        // This check runs only when assertions are enabled; otherwise a null module fails on the
        // first get().
        assert appModule != null;
        this.module = appModule;
    }

    public static Factory<DialogsManager> create(AppModule appModule) {
        return new DialogsManagerFactory(appModule);
    }

    @Override
    public DialogsManager get() {
        // Turns a null result into a NullPointerException with this message instead of injecting
        // it.
        return Preconditions.checkNotNull(this.module.provideDialogsManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
