/*
 * Assigns a PromocodeDialog's injected fields: create or the constructor stores four providers,
 * and injectMembers reads each once per call, setting sessionManager, preferences, coinStorage and
 * dialogsManager in that order. Providers and target fields pair by type: apiProvider gives
 * preferences, analyticsProvider gives coinStorage and configProvider gives dialogsManager.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs;

import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.DialogsManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromocodeDialog_MembersInjector implements MembersInjector<PromocodeDialog> {
  private final Provider<SessionManager> sessionProvider;

  private final Provider<PreferencesManager> apiProvider;

  private final Provider<CoinStorage> analyticsProvider;

  private final Provider<DialogsManager> configProvider;

  public PromocodeDialog_MembersInjector(
      Provider<SessionManager> sessionProvider,
      Provider<PreferencesManager> apiProvider,
      Provider<CoinStorage> analyticsProvider,
      Provider<DialogsManager> configProvider) {
    // Checked only when assertions are enabled; with them off a null provider is stored and the
    // failure moves to injectMembers.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public void injectMembers(PromocodeDialog instance) {
    // Rejects a null dialog before any provider is asked for a value, so nothing is created for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionManager = sessionProvider.get();
    instance.preferences = apiProvider.get();
    instance.coinStorage = analyticsProvider.get();
    instance.dialogsManager = configProvider.get();
  }

  /**
   * Builds a new injector each time; it holds no state beyond the providers.
   */
  public static MembersInjector<PromocodeDialog> create(
      Provider<SessionManager> sessionProvider,
      Provider<PreferencesManager> apiProvider,
      Provider<CoinStorage> analyticsProvider,
      Provider<DialogsManager> configProvider) {
    return new PromocodeDialog_MembersInjector(
        sessionProvider, apiProvider, analyticsProvider, configProvider);
  }
}
