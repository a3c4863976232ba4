/*
 * Dagger factory for a YandexMetricaConfig.Builder. get() delegates to
 * provideMetricaConfigBuilder, which calls the module each time and rejects a null result.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.di;

import com.yandex.metrica.YandexMetricaConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MetricaConfigFactory implements Factory<YandexMetricaConfig.Builder> {
    private final AppModule appModule;

    public MetricaConfigFactory(AppModule appModule) {
        assert appModule != null;
        this.appModule = appModule;
    }

    public static Factory<YandexMetricaConfig.Builder> create(AppModule appModule) {
        return new MetricaConfigFactory(appModule);
    }

    public YandexMetricaConfig.Builder provideMetricaConfigBuilder() {
        // Consumers get the Builder itself, not a built config. A null from the module throws a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                appModule.provideMetricaConfigBuilder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public YandexMetricaConfig.Builder get() {
        return provideMetricaConfigBuilder();
    }
}
