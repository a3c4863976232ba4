/*
 * Logs a user in: the button passes sessionManager::login and the caller's onSuccess to
 * AccountDialog.sendCredentials, and cancel only dismisses.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs

import android.annotation.SuppressLint
import butterknife.OnClick
import com.cyvevex.earnmoneyeasily.makemoneyonline.R
import com.cyvevex.earnmoneyeasily.makemoneyonline.di.AppComponent

/**
 * Logs in on the server; see AccountDialog.sendCredentials.
 */
@SuppressLint("ValidFragment")
class LoginDialog(private val onSuccess: () -> Unit) : AccountDialog(R.layout.dialog_login) {

  /** For the system only; see BaseDialog.rebuilt. */
  constructor() : this({}) {
    // Flags this no-argument instance for BaseDialog; its onSuccess is just the empty lambda.
    rebuilt = true
  }

  override fun inject(component: AppComponent) = component.inject(this)

  @OnClick(R.id.login)
  fun login() {
    sendCredentials(sessionManager::login, onSuccess)
  }

  @OnClick(R.id.loginCancel)
  fun cancel() {
    dismiss()
  }
}
