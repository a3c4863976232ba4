package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs

import android.annotation.SuppressLint
import butterknife.OnClick
import com.cyvevex.earnmoneyeasily.makemoneyonline.R
import com.cyvevex.earnmoneyeasily.makemoneyonline.di.AppComponent

/**
 * Signs up on the server (its login() is the sign up button); a taken name gets the server's
 * message. See AccountDialog.sendCredentials.
 */
@SuppressLint("ValidFragment")
class SignupDialog(private val onSuccess: () -> Unit) : AccountDialog(R.layout.dialog_signup) {

  /** For the system only; see BaseDialog.rebuilt. */
  constructor() : this({}) {
    // When the system recreates the dialog, onSuccess is a no-op.
    rebuilt = true
  }

  override fun inject(component: AppComponent) = component.inject(this)

  @OnClick(R.id.signup)
  fun login() {
    // This is the login flow sent to signUp instead; a taken name reaches showError with the
    // server's message.
    sendCredentials(sessionManager::signUp, onSuccess)
  }

  @OnClick(R.id.signupCancel)
  fun cancel() {
    dismiss()
  }
}
