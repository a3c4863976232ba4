/*
 * Dagger members injector for BaseActivity: it keeps one Provider per injected field and, on
 * injectMembers, calls each provider's get once and assigns the result to its field. Whether get
 * returns a shared or a fresh instance depends on the binding behind the provider. BaseActivity
 * must be injected before it reads any of these fields. The field names differ from the types,
 * e.g. coinsManager holds a CoinStorage and sheetManager a SheetLauncher.
 */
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
 * Fills BaseActivity fields from providers.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Final and set only in the constructor, so the same providers serve every injectMembers call.
   */
  private final javax.inject.Provider<PreferencesManager> preferencesManagerProvider;
  private final javax.inject.Provider<CoinStorage> coinStorageProvider;
  private final javax.inject.Provider<SessionManager> sessionManagerProvider;
  private final javax.inject.Provider<DialogsManager> dialogsManagerProvider;
  private final javax.inject.Provider<ViewScaleAnimator> viewScaleAnimatorProvider;
  private final javax.inject.Provider<SheetLauncher> sheetLauncherProvider;
  private final javax.inject.Provider<HistoryDatabase> historyDatabaseProvider;

  public BaseActivity_MembersInjector(javax.inject.Provider<PreferencesManager> preferencesManagerProvider, javax.inject.Provider<CoinStorage> coinStorageProvider, javax.inject.Provider<SessionManager> sessionManagerProvider, javax.inject.Provider<DialogsManager> dialogsManagerProvider, javax.inject.Provider<ViewScaleAnimator> viewScaleAnimatorProvider, javax.inject.Provider<SheetLauncher> sheetLauncherProvider, javax.inject.Provider<HistoryDatabase> historyDatabaseProvider) {
    // assert runs only when Java assertions are enabled; otherwise a null provider is stored and
    // shows up as a NullPointerException at its first get.
    assert preferencesManagerProvider != null;
    this.preferencesManagerProvider = preferencesManagerProvider;
    assert coinStorageProvider != null;
    this.coinStorageProvider = coinStorageProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert dialogsManagerProvider != null;
    this.dialogsManagerProvider = dialogsManagerProvider;
    assert viewScaleAnimatorProvider != null;
    this.viewScaleAnimatorProvider = viewScaleAnimatorProvider;
    assert sheetLauncherProvider != null;
    this.sheetLauncherProvider = sheetLauncherProvider;
    assert historyDatabaseProvider != null;
    this.historyDatabaseProvider = historyDatabaseProvider;
  }

  /**
   * Static factory that only forwards to the constructor, with the argument order unchanged.
   */
  public static MembersInjector<BaseActivity> create(javax.inject.Provider<PreferencesManager> preferencesManagerProvider, javax.inject.Provider<CoinStorage> coinStorageProvider, javax.inject.Provider<SessionManager> sessionManagerProvider, javax.inject.Provider<DialogsManager> dialogsManagerProvider, javax.inject.Provider<ViewScaleAnimator> viewScaleAnimatorProvider, javax.inject.Provider<SheetLauncher> sheetLauncherProvider, javax.inject.Provider<HistoryDatabase> historyDatabaseProvider) {
    return new BaseActivity_MembersInjector(preferencesManagerProvider, coinStorageProvider, sessionManagerProvider, dialogsManagerProvider, viewScaleAnimatorProvider, sheetLauncherProvider, historyDatabaseProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectFields(instance);
  }

  public void injectFields(BaseActivity instance) {
    // A null activity fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this order; if a provider throws, the fields after it stay unset.
    instance.preferencesManager = preferencesManagerProvider.get();
    instance.coinsManager = coinStorageProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.dialogsManager = dialogsManagerProvider.get();
    // animationsManager gets the ViewScaleAnimator and database gets the HistoryDatabase.
    instance.animationsManager = viewScaleAnimatorProvider.get();
    instance.sheetManager = sheetLauncherProvider.get();
    instance.database = historyDatabaseProvider.get();
  }
}
