/*
 * Dagger members injector for BaseSheetDialog: create or the constructor keeps four providers, and
 * injectMembers asks each for one object and stores it in the matching field of the dialog.
 * Whether each call yields a fresh object or a shared one depends on the providers passed in.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets;

import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.DialogsManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager;
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.ViewScaleAnimator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of every BaseSheetDialog from four providers.
 */
public final class SheetFragmentMembersInjector implements MembersInjector<BaseSheetDialog> {
  private final Provider<DialogsManager> dialogsManagerProvider;
  private final Provider<ViewScaleAnimator> animationsManagerProvider;
  private final Provider<PreferencesManager> preferencesManagerProvider;
  private final Provider<CoinStorage> coinsManagerProvider;

  public SheetFragmentMembersInjector(
      Provider<DialogsManager> dialogsManagerProvider,
      Provider<ViewScaleAnimator> animationsManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<CoinStorage> coinsManagerProvider) {
    // These asserts run only with the JVM's -ea flag; without it a null provider is stored and
    // fails later with a NullPointerException in injectMembers.
    assert dialogsManagerProvider != null;
    this.dialogsManagerProvider = dialogsManagerProvider;
    assert animationsManagerProvider != null;
    this.animationsManagerProvider = animationsManagerProvider;
    assert preferencesManagerProvider != null;
    this.preferencesManagerProvider = preferencesManagerProvider;
    assert coinsManagerProvider != null;
    this.coinsManagerProvider = coinsManagerProvider;
  }

  /**
   * Static factory that builds the same object as the constructor, typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<BaseSheetDialog> create(
      Provider<DialogsManager> dialogsManagerProvider,
      Provider<ViewScaleAnimator> animationsManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<CoinStorage> coinsManagerProvider) {
    return new SheetFragmentMembersInjector(
        dialogsManagerProvider, animationsManagerProvider, preferencesManagerProvider, coinsManagerProvider);
  }

  @Override
  public void injectMembers(BaseSheetDialog instance) {
    // A null dialog is refused before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order; if one get() throws, the fields already set stay set.
    instance.dialogsManager = dialogsManagerProvider.get();
    instance.animationsManager = animationsManagerProvider.get();
    instance.preferencesManager = preferencesManagerProvider.get();
    instance.coinsManager = coinsManagerProvider.get();
  }
}
