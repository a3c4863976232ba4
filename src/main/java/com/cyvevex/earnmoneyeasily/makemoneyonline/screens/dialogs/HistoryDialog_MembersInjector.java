/*
 * Built once through create and then applied to each HistoryDialog; every injectMembers call asks
 * both providers again, so whether two dialogs get the same database or animator object depends
 * only on how those providers are scoped.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs;

import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.ViewScaleAnimator;
import com.cyvevex.earnmoneyeasily.makemoneyonline.db.database.HistoryDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills HistoryDialog.database and HistoryDialog.animationsManager from their providers; one Provider.get()
 * call each per injection.
 */
public final class HistoryDialog_MembersInjector implements MembersInjector<HistoryDialog> {
  private final Provider<HistoryDatabase> databaseProvider;

  private final Provider<ViewScaleAnimator> animationsManagerProvider;

  public HistoryDialog_MembersInjector(
      Provider<HistoryDatabase> databaseProvider, Provider<ViewScaleAnimator> animationsManagerProvider) {
    // These asserts check anything only when assertions are enabled; otherwise a null provider is
    // kept and fails with a NullPointerException on the first injectMembers call.
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert animationsManagerProvider != null;
    this.animationsManagerProvider = animationsManagerProvider;
  }

  @Override
  public void injectMembers(HistoryDialog instance) {
    // A null dialog fails here, before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.database = databaseProvider.get();
    instance.animationsManager = animationsManagerProvider.get();
  }

  /**
   * Same as calling the constructor with the same two providers.
   */
  public static MembersInjector<HistoryDialog> create(
      Provider<HistoryDatabase> databaseProvider, Provider<ViewScaleAnimator> animationsManagerProvider) {
    return new HistoryDialog_MembersInjector(databaseProvider, animationsManagerProvider);
  }
}
