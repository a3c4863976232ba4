package com.cyvevex.earnmoneyeasily.makemoneyonline.screens;

import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.DialogsManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.SessionManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.SheetLauncher;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.ViewScaleAnimator;
import com.cyvevex.earnmoneyeasily.makemoneyonline.db.database.HistoryDatabase;

import dagger.MembersInjector;

/**
 * Fills BaseActivity fields from providers; the provider names do not match the field names they
 * feed, so the order of the assignments below sets the mapping.
 */
public final class StartActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final javax.inject.Provider<PreferencesManager> preferencesProvider;
  private final javax.inject.Provider<CoinStorage> repositoryProvider;
  private final javax.inject.Provider<SessionManager> sessionProvider;
  private final javax.inject.Provider<DialogsManager> dialogHelperProvider;
  private final javax.inject.Provider<ViewScaleAnimator> clickGuardProvider;
  private final javax.inject.Provider<SheetLauncher> clockProvider;
  private final javax.inject.Provider<HistoryDatabase> historyDatabaseProvider;

  public StartActivity_MembersInjector(javax.inject.Provider<PreferencesManager> preferencesProvider, javax.inject.Provider<CoinStorage> repositoryProvider, javax.inject.Provider<SessionManager> sessionProvider, javax.inject.Provider<DialogsManager> dialogHelperProvider, javax.inject.Provider<ViewScaleAnimator> clickGuardProvider, javax.inject.Provider<SheetLauncher> clockProvider, javax.inject.Provider<HistoryDatabase> historyDatabaseProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider fails later, at
    // injection time.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert clickGuardProvider != null;
    this.clickGuardProvider = clickGuardProvider;
    assert clockProvider != null;
    this.clockProvider = clockProvider;
    assert historyDatabaseProvider != null;
    this.historyDatabaseProvider = historyDatabaseProvider;
  }

  public static MembersInjector<BaseActivity> create(javax.inject.Provider<PreferencesManager> preferencesProvider, javax.inject.Provider<CoinStorage> repositoryProvider, javax.inject.Provider<SessionManager> sessionProvider, javax.inject.Provider<DialogsManager> dialogHelperProvider, javax.inject.Provider<ViewScaleAnimator> clickGuardProvider, javax.inject.Provider<SheetLauncher> clockProvider, javax.inject.Provider<HistoryDatabase> historyDatabaseProvider) {
    return new StartActivity_MembersInjector(preferencesProvider, repositoryProvider, sessionProvider, dialogHelperProvider, clickGuardProvider, clockProvider, historyDatabaseProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectFields(instance);
  }

  /**
   * Each get() is called per injection, so scoping is decided by the providers, not here.
   */
  public void injectFields(BaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseActivity) instance).preferencesManager = preferencesProvider.get();
    ((BaseActivity) instance).coinsManager = repositoryProvider.get();
    ((BaseActivity) instance).retrofitManager = sessionProvider.get();
    ((BaseActivity) instance).dialogsManager = dialogHelperProvider.get();
    ((BaseActivity) instance).animationsManager = clickGuardProvider.get();
    ((BaseActivity) instance).sheetManager = clockProvider.get();
    ((BaseActivity) instance).database = historyDatabaseProvider.get();
  }
}
