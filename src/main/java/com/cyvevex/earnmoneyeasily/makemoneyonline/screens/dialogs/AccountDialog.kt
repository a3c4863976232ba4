/*
 * Base for the account dialogs: a subclass passes its layout id and implements inject, and
 * onCreateView builds a component, injects, removes the title, inflates the layout and binds the
 * views. sendCredentials then validates, sends, calls getInvite, stores the results, dismisses and
 * calls onSuccess, in that order. Any failure along the way ends in showError.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import butterknife.ButterKnife
import com.cyvevex.earnmoneyeasily.makemoneyonline.R
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.MyApplication
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.DialogsManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.SessionManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.di.AppComponent
import com.cyvevex.earnmoneyeasily.makemoneyonline.di.AppModule
import com.cyvevex.earnmoneyeasily.makemoneyonline.di.DaggerAppComponent
import javax.inject.Inject

/**
 * The account dialogs (log in, sign up, invite code): their injected members, their layout and
 * their error messages.
 */
@SuppressLint("ValidFragment")
abstract class AccountDialog(private val layout: Int) : BaseDialog() {

  /**
   * Filled by inject in onCreateView; reading one before that throws
   * UninitializedPropertyAccessException.
   */
  @Inject lateinit var sessionManager: SessionManager
  @Inject lateinit var preferences: PreferencesManager
  @Inject lateinit var coinStorage: CoinStorage
  @Inject lateinit var dialogsManager: DialogsManager

  /** Calls the component's inject for the concrete dialog. */
  protected abstract fun inject(component: AppComponent)

  override fun onCreateView(inflater: LayoutInflater?,
      container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    // A new component is built every time the view is created, and the activity's application must
    // be MyApplication or the cast throws.
    inject(DaggerAppComponent.builder()
        .appModule(AppModule(context))
        .configModule((activity.application as MyApplication).appModule)
        .build())
    // Window features must be requested before the dialog's content is set, so this runs before
    // the view is returned.
    dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    val view = inflater!!.inflate(layout, container, false)
    ButterKnife.bind(this, view)
    return view
  }

  /**
   * Sends the entered username and password; on success stores the login, the password and the
   * user's own invite code, closes and calls onSuccess. An empty field or a server error gets a
   * message.
   */
  protected fun sendCredentials(send: (String, String, () -> Unit, (String) -> Unit) -> Unit, onSuccess: () -> Unit) {
    // The username is trimmed but the password is not, so " bob " is sent as bob while a password
    // keeps its spaces.
    val username = (findCachedView(R.id.username) as EditText).text.toString().trim()
    val password = (findCachedView(R.id.password) as EditText).text.toString()
    if (username.isEmpty() || password.isEmpty()) {
      showError("Please, enter your username and password!")
      return
    }
    // send has the shape of SessionManager.login and signUp, so either can be passed as a method
    // reference.
    send(username, password, {
      // Nothing is stored until both the account call and getInvite succeed, and only while the
      // dialog is still added; otherwise onSuccess is not called.
      sessionManager.getInvite(username, { code ->
        if (isAdded) {
          preferences[PreferencesManager.loginKey] = username
          preferences[PreferencesManager.passwordKey] = password
          preferences[PreferencesManager.PrefKeys.promoCodeKey()] = code
          dismiss()
          onSuccess()
        }
      }, ::showError)
    }, ::showError)
  }

  protected fun showError(message: String) {
    // Skipped once the dialog is detached, when fragmentManager is no longer available; the
    // message's OK does nothing.
    if (isAdded) dialogsManager.showMessage(fragmentManager, message) {}
  }
}
