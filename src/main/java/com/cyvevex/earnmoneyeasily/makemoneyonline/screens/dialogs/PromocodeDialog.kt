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
import butterknife.OnClick
import com.cyvevex.earnmoneyeasily.makemoneyonline.R
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.MyApplication
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.DialogsManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.SessionManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.di.AppModule
import com.cyvevex.earnmoneyeasily.makemoneyonline.di.DaggerAppComponent
import javax.inject.Inject

/**
 * The welcome after sign up: another user's invite code gives the coins the server says it is
 * worth ($0.2: 200 thousandths), then a message and onDone; skip goes straight to onDone.
 */
@SuppressLint("ValidFragment")
class PromocodeDialog(private val onDone: () -> Unit) : BaseDialog() {

  @Inject lateinit var sessionManager: SessionManager
  @Inject lateinit var preferences: PreferencesManager
  @Inject lateinit var coinStorage: CoinStorage
  @Inject lateinit var dialogsManager: DialogsManager

  override fun onCreateView(inflater: LayoutInflater?,
      container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    DaggerAppComponent.builder()
        .appModule(AppModule(context))
        .configModule((activity.application as MyApplication).mainModule)
        .build()
        .inject(this)
    dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    val view = inflater!!.inflate(R.layout.dialog_promocode, container, false)
    ButterKnife.bind(this, view)
    return view
  }

  @OnClick(R.id.enter)
  fun invite() {
    val code = (findCachedView(R.id.code) as EditText).text.toString().trim()
    if (code.isEmpty()) {
      showError("Please, enter an invite code!")
      return
    }
    if (code.equals(preferences[PreferencesManager.PrefKeys.promoCodeKey(), ""], ignoreCase = true)) {
      showError("You can't enter your own invite code!")
      return
    }
    sessionManager.checkInvite(code, { coins ->
      if (isAdded) {
        coinStorage.add(coins * 0.001f)
        val manager = fragmentManager
        dismiss()
        dialogsManager.showMessage(manager, "You got $" + coins * 0.001f + "!") { onDone() }
      }
    }, ::showError)
  }

  @OnClick(R.id.skip)
  fun skip() {
    dismiss()
    onDone()
  }

  private fun showError(message: String) {
    if (isAdded) dialogsManager.showMessage(fragmentManager, message) {}
  }
}
