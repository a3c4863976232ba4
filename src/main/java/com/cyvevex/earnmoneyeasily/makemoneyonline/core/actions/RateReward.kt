/*
 * Offers a one-time coin reward for rating. On construction it reads the rated flag, hides the
 * rate view if it is set, and otherwise may show the rate dialog, passing this object, to users
 * with enough coins. startCountdown has to run its full ten seconds before grantReward pays.
 * Paying sets the rated flag, adds coins, refreshes the activity's coin text, shows a snackbar,
 * hides the rate view and sends a rate event.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions

import android.support.v7.app.AppCompatActivity
import android.view.View
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.events.NetworkUtils
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.BaseActivity
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.GiftCardsActivity
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RateReward(private val preferencesManager: PreferencesManager,
                 private val coinsManager: CoinStorage,
                 private val dialogsManager: DialogsManager,
                 private val activity: AppCompatActivity,
                 private val rateView: View) {

    /**
     * Ten means no finished countdown; grantReward pays only at zero, reached ten seconds after
     * the latest startCountdown.
     */
    private var countdown: Int = 0
    private var countdownJob: Job? = null
    private val rewardSnackbar = RewardSnackbar(activity)

    init {
        countdown = 10
        val rated = preferencesManager.read(PreferencesManager.PrefKeys.ratedKey(), false)
        if (!rated) {
            if (coinsManager.getCoins() >= GiftCardsActivity.minBalance / 20) {
                val accessibleValues = arrayOf(false, true, false, true, false, true)
                // Three of the six entries are true, so an eligible user sees the dialog on about
                // half of constructions.
                if (accessibleValues[Random().nextInt(accessibleValues.size)]) {
                    val supportFragmentManager = activity.supportFragmentManager
                    dialogsManager.showRateDialog(supportFragmentManager, this)
                }
            }
        } else rateView.visibility = View.GONE
    }

    fun grantReward() {
        if (countdown == 0) {
            preferencesManager.write(PreferencesManager.PrefKeys.ratedKey(), true)
            // One twentieth of minBalance, computed as a Float.
            var reward = GiftCardsActivity.minBalance / 20f
            coinsManager.add(reward)
            (activity as BaseActivity).updateCoinsText()
            rewardSnackbar.showRewardAfterDelay(reward = reward)
            rateView.visibility = View.GONE
            NetworkUtils.instance.sendEvent(NetworkUtils.instance.rateEvent())
            // Back to the not-started value, so one rating pays once.
            countdown = 10
        }
    }

    fun startCountdown() {
        // A second start within the ten seconds stops the first countdown, so one runs at a time.
        countdownJob?.cancel()
        countdownJob = launchCountdown()
    }

    /**
     * Each call resets to 10 and subtracts one per second for ten seconds, on the main thread,
     * where grantReward reads it.
     */
    private fun launchCountdown() = GlobalScope.launch(Dispatchers.Main) {
        // Example: after ten one-second delays, 10 drops to 0 and grantReward can pay.
        countdown = 10
        for (i: Int in 0..9) {
            delay(1000)
            countdown--
        }
    }
}
