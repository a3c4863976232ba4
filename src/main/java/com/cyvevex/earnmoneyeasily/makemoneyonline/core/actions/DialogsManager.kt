/*
 * Builds one dialog fragment per call and shows it on the caller's FragmentManager through open,
 * which returns the same instance so a caller can change it after showing it or keep it. Most
 * public methods are aliases: every one-callback text method ends in showMessage (AlertDialog) and
 * every two-callback one ends in showConfirmDialog (AdvAlertDialog), so a change to either reaches
 * all of its aliases. The class keeps no state, so one instance can serve every screen. When each
 * callback fires is up to the dialog it is passed to.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions

import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.AdvAlertDialog
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.AlertDialog
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.HistoryDialog
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.LoginDialog
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.LogoutDialog
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.NoInternetDialog
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.ProgressDialog
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.PromocodeDialog
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.RateusDialog
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.SignupDialog

/**
 * Opens the app's dialogs: a message with one button is an AlertDialog, a question with two is an
 * AdvAlertDialog.
 */
class DialogsManager {

    /**
     * Shows the dialog under an empty tag and hands it back typed as passed, which lets
     * showProgress return a ProgressDialog and showNoInternetDialog set a property on it.
     */
    private fun <T : DialogFragment> open(fragmentManager: FragmentManager, dialog: T): T {
        dialog.show(fragmentManager, "")
        return dialog
    }

    fun showMessage(fragmentManager: FragmentManager, text: String, onOk: () -> Unit) {
        open(fragmentManager, AlertDialog(text, onOk))
    }

    fun showAlertDialog(fragmentManager: FragmentManager, text: String, onOk: () -> Unit) = showMessage(fragmentManager, text, onOk)

    fun showConfirmDialog(fragmentManager: FragmentManager, text: String, onOk: () -> Unit, onCancel: () -> Unit) {
        open(fragmentManager, AdvAlertDialog(text, onOk, onCancel))
    }

    fun show(fragmentManager: FragmentManager, text: String, onConfirmedListener: () -> Unit) =
            showMessage(fragmentManager, text, onConfirmedListener)

    fun show(fragmentManager: FragmentManager, text: String, onConfirmedListener: () -> Unit, onCanceledListener: () -> Unit) =
            showConfirmDialog(fragmentManager, text, onConfirmedListener, onCanceledListener)

    fun showDialog(fragmentManager: FragmentManager, text: String, onOk: () -> Unit) = showMessage(fragmentManager, text, onOk)

    fun showDialog(fragmentManager: FragmentManager, text: String, onOk: () -> Unit, onCancel: () -> Unit) =
            showConfirmDialog(fragmentManager, text, onOk, onCancel)

    /** Without a text this is the log out confirmation. */
    fun showConfirm(fragmentManager: FragmentManager, text: String? = null, onOkClicked: () -> Unit, onCancelClicked: () -> Unit) {
        // Only a null text picks LogoutDialog; any string, even an empty one, opens the
        // AdvAlertDialog with that text. Because of the default, callers name the callback
        // arguments, e.g. showConfirm(fm, onOkClicked = a, onCancelClicked = b).
        if (text == null) open(fragmentManager, LogoutDialog(onOkClicked, onCancelClicked))
        else showConfirmDialog(fragmentManager, text, onOkClicked, onCancelClicked)
    }

    fun showNoInternetDialog(fragmentManager: FragmentManager, onInternet: () -> Unit) {
        // Marked not cancelable, so back presses and outside taps don't close it.
        open(fragmentManager, NoInternetDialog(onInternet)).isCancelable = false
    }

    fun showRateDialog(fragmentManager: FragmentManager, rateReward: RateReward) {
        open(fragmentManager, RateusDialog(rateReward))
    }

    fun showHistory(fragmentManager: FragmentManager) {
        open(fragmentManager, HistoryDialog())
    }

    fun showProgress(fragmentManager: FragmentManager): ProgressDialog {
        val dialog = ProgressDialog()
        // Set before showing. The user can't close it, so the caller must keep the returned dialog
        // and dismiss it.
        dialog.isCancelable = false
        return open(fragmentManager, dialog)
    }

    fun showLoginDialog(fragmentManager: FragmentManager, onSuccess: () -> Unit) {
        open(fragmentManager, LoginDialog(onSuccess))
    }

    fun showRegisterDialog(fragmentManager: FragmentManager, onSuccess: () -> Unit) {
        open(fragmentManager, SignupDialog(onSuccess))
    }

    fun showWelcomeDialog(fragmentManager: FragmentManager, onDone: () -> Unit) {
        open(fragmentManager, PromocodeDialog(onDone))
    }
}
