package com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions

import android.support.v7.app.AppCompatActivity
import com.cyvevex.earnmoneyeasily.makemoneyonline.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("SameParameterValue")
class InternetWatcher(
        private val dialogsManager: DialogsManager,
        private val activity: AppCompatActivity,
        private val onInternet: () -> Unit) {

    private var job: Job

    init {
        // A coroutine from launch with default start is already running, so start() here does
        // nothing more.
        job = GlobalScope.launch { checkInternet() }
        job.start()
    }

    // Polls every 500 ms until the network is gone, then shows the dialog
    private suspend fun checkInternet() {
        // The check recurses every 500 ms while the network is up. Once it is down, the dialog is
        // shown and the job is cancelled until the connection returns.
        if (!CommonUtils.instance.isNetworkAvailable(activity)) {
            withContext(Dispatchers.Main) {
                // Dialog UI work must run on the main thread. The callback passed here starts
                // a new polling job and runs onInternet.
                dialogsManager.showNoInternetDialog(activity.supportFragmentManager) {
                    job = GlobalScope.launch { checkInternet() }
                    onInternet()
                }
            }
            // This polling ends here; the dialog's callback starts the next one.
            job.cancel()
        } else {
            delay(500)
            checkInternet()
        }
    }

    fun cancel() {
        job.cancel()
    }
}
