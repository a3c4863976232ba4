package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs

import android.annotation.SuppressLint
import android.widget.EditText
import butterknife.OnClick
import com.cyvevex.earnmoneyeasily.makemoneyonline.R
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.di.AppComponent

/**
 * The welcome after sign up: another user's invite code gives the coins the server says it is
 * worth ($0.2: 200 thousandths), then a message and onDone; skip goes straight to onDone.
 */
@SuppressLint("ValidFragment")
class PromocodeDialog(private val onDone: () -> Unit) : AccountDialog(R.layout.dialog_promocode) {

  /** For the system only; see BaseDialog.rebuilt. */
  constructor() : this({}) {
    // When the system recreates the dialog, onDone is a no-op.
    rebuilt = true
  }

  override fun inject(component: AppComponent) = component.inject(this)

  @OnClick(R.id.enter)
  fun invite() {
    val code = (findCachedView(R.id.code) as EditText).text.toString().trim()
    if (code.isEmpty()) {
      showError("Please, enter an invite code!")
      return
    }
    // Case is ignored, so "ABC" and "abc" count as the same own code.
    if (code.equals(preferences[PreferencesManager.PrefKeys.promoCodeKey(), ""], ignoreCase = true)) {
      showError("You can't enter your own invite code!")
      return
    }
    sessionManager.checkInvite(code, { coins ->
      if (isAdded) {
        // The server counts in thousandths: 200 becomes 0.2 coins, shown as "$0.2".
        coinStorage.add(coins * 0.001f)
        // The manager is read before dismiss because the detached fragment would no longer have
        // one.
        val manager = fragmentManager
        dismiss()
        dialogsManager.showMessage(manager, "You got $" + coins * 0.001f + "!") { onDone() }
      }
    }, ::showError)
  }

  @OnClick(R.id.skip)
  fun skip() {
    // Skipping credits nothing.
    dismiss()
    onDone()
  }
}
