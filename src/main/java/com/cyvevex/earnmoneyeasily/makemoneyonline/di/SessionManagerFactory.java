/*
 * Adapts AppModule.provideSessionManager to Dagger's Factory interface. Each get() returns a new
 * SessionManager built from the module's context.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.di;

import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionManagerFactory implements Factory<SessionManager> {

    private final AppModule module;

    public SessionManagerFactory(AppModule appModule) {
        // This check runs only when assertions are enabled; otherwise a null module fails when
        // get() is first called.
        assert appModule != null;
        this.module = appModule;
    }

    public static Factory<SessionManager> create(AppModule appModule) {
        return new SessionManagerFactory(appModule);
    }

    @Override
    public SessionManager get() {
        // Turns a null provide result into a NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideSessionManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
