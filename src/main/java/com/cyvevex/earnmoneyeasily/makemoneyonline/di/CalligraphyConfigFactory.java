/*
 * Dagger factory that supplies the CalligraphyConfig. get() calls the module's
 * provideCalligraphyConfig every time and rejects a null result.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public final class CalligraphyConfigFactory implements Factory<CalligraphyConfig> {
    private final AppModule appModule;

    public CalligraphyConfigFactory(AppModule appModule) {
        assert appModule != null;
        this.appModule = appModule;
    }

    public static Factory<CalligraphyConfig> create(AppModule appModule) {
        return new CalligraphyConfigFactory(appModule);
    }

    public CalligraphyConfig provideCalligraphyConfig() {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // returns null, so consumers never receive a null config.
        return Preconditions.checkNotNull(
                appModule.provideCalligraphyConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CalligraphyConfig get() {
        return provideCalligraphyConfig();
    }
}
