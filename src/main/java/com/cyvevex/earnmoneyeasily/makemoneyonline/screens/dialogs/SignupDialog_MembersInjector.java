/*
 * Injector for SignupDialog: it keeps four providers and, on every injectMembers call, pulls one
 * value from each and writes it to the dialog's sessionManager, preferences, coinStorage and
 * dialogsManager fields in that order. The provider types decide the pairing, so apiProvider fills
 * preferences, analyticsProvider fills coinStorage and configProvider fills dialogsManager.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs;

import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.DialogsManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupDialog_MembersInjector implements MembersInjector<SignupDialog> {
  private final Provider<SessionManager> sessionProvider;

  private final Provider<PreferencesManager> apiProvider;

  private final Provider<CoinStorage> analyticsProvider;

  private final Provider<DialogsManager> configProvider;

  public SignupDialog_MembersInjector(
      Provider<SessionManager> sessionProvider,
      Provider<PreferencesManager> apiProvider,
      Provider<CoinStorage> analyticsProvider,
      Provider<DialogsManager> configProvider) {
    // These checks disappear when assertions are off, leaving a null provider to fail only when
    // injectMembers calls get on it.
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
  public void injectMembers(SignupDialog instance) {
    // A null target is rejected before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionManager = sessionProvider.get();
    instance.preferences = apiProvider.get();
    instance.coinStorage = analyticsProvider.get();
    instance.dialogsManager = configProvider.get();
  }

  /**
   * Convenience factory, identical to the constructor.
   */
  public static MembersInjector<SignupDialog> create(
      Provider<SessionManager> sessionProvider,
      Provider<PreferencesManager> apiProvider,
      Provider<CoinStorage> analyticsProvider,
      Provider<DialogsManager> configProvider) {
    return new SignupDialog_MembersInjector(
        sessionProvider, apiProvider, analyticsProvider, configProvider);
  }
}
