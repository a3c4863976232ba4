package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import butterknife.ButterKnife
import butterknife.OnClick
import com.cyvevex.earnmoneyeasily.makemoneyonline.R
import com.cyvevex.earnmoneyeasily.makemoneyonline.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The dialog takes its callback through the constructor, so a fragment recreated by the system
 * without this argument has none and closes (BaseDialog.rebuilt).
 */
@SuppressLint("ValidFragment")
class NoInternetDialog(private val onInternet: () -> Unit) : BaseDialog() {

  private lateinit var checker: Job

  /** For the system only; see BaseDialog.rebuilt. */
  constructor() : this({}) {
    rebuilt = true
  }

  override fun onCreateView(inflater: LayoutInflater?,
      container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    dialog.window.requestFeature(Window.FEATURE_NO_TITLE)
    dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    val view = inflater?.inflate(R.layout.dialog_internet, container, false)

    checker = GlobalScope.launch {
      waitForConnection()
    }
    // launch already starts the job, so this call has no further effect.
    checker.start()
    ButterKnife.bind(this, view!!)
    return view
  }

  /**
   * Polls every 500 ms by calling itself until the network is available, then runs onInternet once
   * and closes the dialog, both on the main thread.
   */
  private suspend fun waitForConnection() {
    delay(500)
    try {
      if (!CommonUtils.instance.isNetworkAvailable(context)) {
        waitForConnection()
      } else {
        withContext(Dispatchers.Main) {
          onInternet()
          dismiss()
        }
        checker.cancel()
      }
    } catch (e: Exception) {
      // failures while checking the connection are ignored
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // A dialog closed while still offline stops polling with its view.
    checker.cancel()
  }

  @OnClick(R.id.exit)
  fun exit() {
    dismiss()
    // Exit closes the whole activity, not just the dialog, and stops the polling.
    activity.finish()
    checker.cancel()
  }
}
