/*
 * Builds the claim sheet, which lets the user collect a coin reward once every 30 minutes, using
 * the NEXT_CLAIM_TIME preference as the shared deadline. setupDialog starts two coroutine loops in
 * jobs: one refreshes the countdown text and wave gauge each second, the other refreshes a small
 * progress bar every 20 ms. A successful claim writes a new deadline, re-arms the wake-up alarm
 * from it, adds coins, refreshes the activity and shows a dialog followed by an interstitial.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets

import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.OnClick
import com.cyvevex.earnmoneyeasily.makemoneyonline.R
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager.PrefKeys
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.receiver.ClaimTimerFinishReceiver
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import waveview.WaveProgressView

class ClaimSheet : BaseSheetDialog(R.layout.sheet_claim) {
    companion object {
        fun scheduleClaimAlarm(ctx: Context, prefs: PreferencesManager) {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each call
            // replaces the previously set alarm instead of adding another.
            val pendingIntent = PendingIntent.getBroadcast(
                ctx,
                0,
                Intent(ctx, ClaimTimerFinishReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            (ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager).also {
                // From KitKat on, set() may be delivered late, so setExact is used there to fire
                // at the stored deadline.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    it.setExact(
                        AlarmManager.RTC_WAKEUP,
                        prefs.get(PrefKeys.NEXT_CLAIM_TIME, 0L),
                        pendingIntent
                    )
                } else it.set(
                    AlarmManager.RTC_WAKEUP,
                    prefs.get(PrefKeys.NEXT_CLAIM_TIME, 0L),
                    pendingIntent
                )
            }
        }
    }

    private fun updateMinuteProgress(): Job = GlobalScope.launch(jobs) {
        val prefsDate = preferencesManager.get(PrefKeys.NEXT_CLAIM_TIME, 0L)
        val currentTimeDate = timeChecker.currentTimeMillis()
        val millisLeft = prefsDate - currentTimeDate
        // For 125,000 ms left, iHours is 0 and iMinutes is 2, so result is 60000 - (125000 -
        // 120000) = 55000, the milliseconds already passed in the current countdown minute.
        val iHours = ((millisLeft / (1000 * 60 * 60)).toInt())
        val iMinutes = ((millisLeft / (1000 * 60)).toInt())
        val result =
            60000 - (millisLeft - ((iMinutes * 60 * 1000) + (iHours * 60 * 60 * 1000)))
        withContext(Dispatchers.Main) {
            root.findViewById<ProgressBar>(R.id.progressViewSmall).progress = result.toInt()
        }
        delay(20)
        // Reschedules itself every 20 ms through a new launch call, so the loop only stops when
        // jobs is cancelled.
        updateMinuteProgress()
    }
  /**
   * Only one-character strings get a leading zero, so "7" becomes "07" while "12" passes
   * unchanged.
   */
  private fun padTwoDigits(s:String): String{
      when(s.length){
          1-> return "0$s"
      }
    return s
  }
    private fun updateCountdown(): Job = GlobalScope.launch(jobs) {
        val prefsDate = preferencesManager.get(PrefKeys.NEXT_CLAIM_TIME, 0L)
        val currentTimeDate = timeChecker.currentTimeMillis()
        // remaining time in seconds
        val mSeconds = (prefsDate - currentTimeDate) / 1000
        // For 754 seconds left, this gives 0 hours, 12 minutes and 34 seconds, shown as "12:34";
        // hours never appear in the text.
        val iHours = ((mSeconds / 3600).toInt())
        val iMinutes = (((mSeconds - (iHours * 3600)) / 60).toInt())
        val iSeconds = (mSeconds - (iHours * 3600) - (iMinutes * 60)).toInt()
        withContext(Dispatchers.Main) {
            root.findViewById<TextView>(R.id.progressText).text = "${padTwoDigits("$iMinutes")}:${padTwoDigits("$iSeconds")}"
            // Once the deadline has passed the computed values go negative, so the text is
            // replaced with "Ready".
            val ready = preferencesManager.get(PrefKeys.NEXT_CLAIM_TIME, 0L) < timeChecker.currentTimeMillis()
            if(ready){
                root.findViewById<TextView>(R.id.progressText).text = "Ready"
            }
            // The gauge rises as minutes run down, for example 29 minutes left gives 3 and 0
            // minutes left gives 90.
            root.findViewById<WaveProgressView>(R.id.progressView).progressValue = 3*(30 - iMinutes )
        }
        delay(1000) // every second
        updateCountdown() // loop
    }

    @OnClick(R.id.claim, R.id.moreCoins)
    fun claim(view: View) = animationsManager.playClickEffect(view, {}) {
        when (view.id) {
            R.id.claim -> {
                // A missing preference reads as 0, so the very first claim is always allowed.
                val canClaim = preferencesManager.get(PrefKeys.NEXT_CLAIM_TIME, 0L) < timeChecker.currentTimeMillis()
                if(canClaim) {
                    // The new deadline is 30 minutes ahead, 1,800,000 ms from now.
                    preferencesManager.put(PrefKeys.NEXT_CLAIM_TIME, timeChecker.currentTimeMillis() + (1000 * 60 * 30))
                    // This must follow the put, because scheduleClaimAlarm reads the deadline back
                    // from preferences.
                    scheduleClaimAlarm(context,preferencesManager)
                    coinsManager.add(0.05f)
                    refreshActivity()
                    dialogsManager.show(activity.supportFragmentManager, "Congratulations! You've been claimed $0.05!"){
                        interstitial.showInterstitial {}
                    }
                } else  dialogsManager.show(activity.supportFragmentManager, "Not available now!"){
                    interstitial.showInterstitial {}
                }
            }
            R.id.moreCoins -> {
                // The cast requires the host activity to be MainActivity; any other host throws
                // ClassCastException.
                dismiss()
                (activity as MainActivity).openDrawer()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        setTitle("Claim")
        setCloseListener{true}

        root.findViewById<WaveProgressView>(R.id.progressView).setBottomTitleColor(resources.getColor(R.color.colorAccent))
        root.findViewById<WaveProgressView>(R.id.progressView).setWaveColor(resources.getColor(android.R.color.white))
        // Each loop relaunches itself after its delay, so both keep running until jobs is
        // cancelled.
        updateCountdown()
        updateMinuteProgress()
        // The alarm is re-armed on every opening while a future deadline exists, but not once the
        // claim is already available.
        if (preferencesManager.get(PrefKeys.NEXT_CLAIM_TIME, 0L) > timeChecker.currentTimeMillis()) {
            scheduleClaimAlarm(context,preferencesManager)
        }
    }
}
