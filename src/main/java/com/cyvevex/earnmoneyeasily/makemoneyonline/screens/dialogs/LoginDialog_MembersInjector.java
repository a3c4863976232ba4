/*
 * Supplies a LoginDialog with its four collaborators: a component creates this injector with four
 * providers, and each injectMembers call assigns the dialog's sessionManager, preferences,
 * coinStorage and dialogsManager fields from them, one get call per field, in that order. The
 * pairing goes by type: apiProvider feeds preferences, analyticsProvider feeds coinStorage and
 * configProvider feeds dialogsManager.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs;

import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.DialogsManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginDialog_MembersInjector implements MembersInjector<LoginDialog> {
  private final Provider<SessionManager> sessionProvider;

  private final Provider<PreferencesManager> apiProvider;

  private final Provider<CoinStorage> analyticsProvider;

  private final Provider<DialogsManager> configProvider;

  public LoginDialog_MembersInjector(
      Provider<SessionManager> sessionProvider,
      Provider<PreferencesManager> apiProvider,
      Provider<CoinStorage> analyticsProvider,
      Provider<DialogsManager> configProvider) {
    // Asserts run only with assertions enabled, so a null provider may be accepted here and fail
    // later at its get call.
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
  public void injectMembers(LoginDialog instance) {
    // Null is refused before any provider's get call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionManager = sessionProvider.get();
    instance.preferences = apiProvider.get();
    instance.coinStorage = analyticsProvider.get();
    instance.dialogsManager = configProvider.get();
  }

  /**
   * Static factory equal to calling the constructor with the same four providers.
   */
  public static MembersInjector<LoginDialog> create(
      Provider<SessionManager> sessionProvider,
      Provider<PreferencesManager> apiProvider,
      Provider<CoinStorage> analyticsProvider,
      Provider<DialogsManager> configProvider) {
    return new LoginDialog_MembersInjector(
        sessionProvider, apiProvider, analyticsProvider, configProvider);
  }
}
