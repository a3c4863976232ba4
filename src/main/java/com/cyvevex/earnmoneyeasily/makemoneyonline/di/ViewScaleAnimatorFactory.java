/*
 * Adapts AppModule.provideViewScaleAnimator to Dagger's Factory interface. Every get() call
 * creates a new ViewScaleAnimator for the injector requesting it.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.di;

import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.ViewScaleAnimator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewScaleAnimatorFactory implements Factory<ViewScaleAnimator> {

    private final AppModule module;

    public ViewScaleAnimatorFactory(AppModule appModule) {
        // This check runs only when assertions are enabled; otherwise a null module fails on the
        // first get().
        assert appModule != null;
        this.module = appModule;
    }

    public static Factory<ViewScaleAnimator> create(AppModule appModule) {
        return new ViewScaleAnimatorFactory(appModule);
    }

    @Override
    public ViewScaleAnimator get() {
        // A null from the module throws NullPointerException with this message rather than being
        // injected.
        return Preconditions.checkNotNull(this.module.provideViewScaleAnimator(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
