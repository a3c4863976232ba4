/*
 * Fills the fields of a MyApplication object from four Dagger providers: calligraphy config, coin
 * storage, preferences manager and a metrics config builder. The providers come in through create
 * or the constructor and are kept for the injector's life. injectMembers passes each instance to
 * injectMembersImpl, which calls get() once on each provider and writes the results straight into
 * the application's fields.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core;

import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager;
import com.yandex.metrica.YandexMetricaConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public final class MyApplicationInjector implements MembersInjector<MyApplication> {
    private final Provider<CalligraphyConfig> calligraphyConfigProvider;

    private final Provider<CoinStorage> coinsManagerProvider;

    private final Provider<PreferencesManager> preferencesManagerProvider;

    private final Provider<YandexMetricaConfig.Builder> metricaConfigBuilderProvider;

    public MyApplicationInjector(
            Provider<CalligraphyConfig> calligraphyConfigProvider,
            Provider<CoinStorage> coinsManagerProvider,
            Provider<PreferencesManager> preferencesManagerProvider,
            Provider<YandexMetricaConfig.Builder> metricaConfigBuilderProvider) {
        // These asserts reject null providers only when the JVM runs with assertions enabled.
        // Otherwise a null provider shows up later as a NullPointerException on its first get().
        assert calligraphyConfigProvider != null;
        this.calligraphyConfigProvider = calligraphyConfigProvider;
        assert coinsManagerProvider != null;
        this.coinsManagerProvider = coinsManagerProvider;
        assert preferencesManagerProvider != null;
        this.preferencesManagerProvider = preferencesManagerProvider;
        assert metricaConfigBuilderProvider != null;
        this.metricaConfigBuilderProvider = metricaConfigBuilderProvider;
    }

    public static MembersInjector<MyApplication> create(
            Provider<CalligraphyConfig> calligraphyConfigProvider,
            Provider<CoinStorage> coinsManagerProvider,
            Provider<PreferencesManager> preferencesManagerProvider,
            Provider<YandexMetricaConfig.Builder> metricaConfigBuilderProvider) {
        // A plain factory method that adds nothing beyond the constructor and its checks.
        return new MyApplicationInjector(
                calligraphyConfigProvider,
                coinsManagerProvider,
                preferencesManagerProvider,
                metricaConfigBuilderProvider);
    }

    @Override
    public void injectMembers(MyApplication instance) {
        injectMembersImpl(instance);
    }

    public void injectMembersImpl(MyApplication instance) {
        // A null instance fails here, before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are filled in this fixed order, each from its own get() call. If one provider
        // throws, the fields after it keep their earlier values.
        instance.calligraphy = calligraphyConfigProvider.get();
        instance.coinsManager = coinsManagerProvider.get();
        instance.preferencesManager = preferencesManagerProvider.get();
        instance.metrica = metricaConfigBuilderProvider.get();
    }

}
