/*
 * Runs a roulette game inside a bottom sheet, with lives, coin prizes and a timed cooldown.
 * Tapping the wheel image animates it to a weighted random angle. When the animation ends, the
 * angle is reduced to 0..360, mapped to an outcome by outcomeForAngle and applied by
 * handleOutcome, and one life is taken. Lives, the cooldown end time and the retry flags live in
 * preferencesManager, so they outlast the sheet; lives default to 3 wherever they are read.
 * Reaching zero lives starts a 4-hour cooldown, and the sheet itself, as a Runnable posted to
 * handler, ticks the on-screen timer once a second until the cooldown ends and lives refill.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets

import android.animation.Animator
import android.app.Dialog
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindViews
import butterknife.OnClick
import com.cyvevex.earnmoneyeasily.makemoneyonline.R
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager.PrefKeys
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.BaseActivity
import java.util.ArrayList
import java.util.Random

/**
 * The class is the Runnable passed to handler, so run() is the timer tick.
 */
class RouletteSheet : BaseSheetDialog(R.layout.sheet_roulette), Runnable {
   @BindViews(R.id.life1, R.id.life2, R.id.life3)
    lateinit var lives: Array<ImageView>
    /**
     * Set when a spin starts and cleared at the end of its animation; it blocks overlapping spins
     * and is read by the close listener.
     */
    private var spinning = false
    /**
     * Weighted pool of target angles, filled by setupDialog through fillSegments; pickRandomAngle
     * draws from it.
     */
    private val segments = ArrayList<Float>()
    private val handler : Handler = Handler()
    /**
     * Sentinel outcomes; handleOutcome treats any value from outcomeForAngle other than these four
     * as a coin amount.
     */
    companion object Outcomes {
        fun nothing(): Float {
            return 0F
        }

        fun bonusSpin(): Float {
            return -1F
        }

        fun rewardedVideo(): Float {
            return -2F
        }

        fun loseLife(): Float {
            return -3F
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        setTitle("Roulette Wheel")
        // The lambda returns false while a spin is animating.
        setCloseListener{
            !spinning
        }
        fillSegments()
        refreshLives()
        // At zero lives the cooldown is either over, so lives refill, or still running, so the
        // timer replaces the hearts and ticks.
        if (preferencesManager.read(PrefKeys.lives, 3) == 0) {
            // This check uses a strict less-than while run() uses less-or-equal, so at the exact
            // end time the timer is posted and refills on its first tick.
            if(preferencesManager.read(PrefKeys.cooldownEnd, 0L) < timeChecker.currentTimeMillis()){
                preferencesManager.put(PrefKeys.lives, 3)
                preferencesManager.put(PrefKeys.retryOffered,  true)
                preferencesManager.put(PrefKeys.retryUsed,  false)
                refreshLives()
            }else {
                root.findViewById<TextView>(R.id.timer).visibility = View.VISIBLE
                for (i in lives.indices) {
                    lives[i].visibility = View.GONE
                }
                handler.post(this)
                (activity as BaseActivity).scheduleGameCooldown()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A closed sheet's cooldown timer stops; the next sheet posts its own.
        handler.removeCallbacks(this)
    }

    override fun onResume() {
        super.onResume()
        refreshLives()
    }


    @OnClick(R.id.roulette)
    fun spin() {
        if (!spinning) {
            if (preferencesManager.read(PrefKeys.lives, 3) > 0) {
                spinning = true
                // The duration is 3000..6000 ms.
                val randomSpinDuration = Random().nextInt(3001) + 3000
                root.findViewById<ImageView>(R.id.roulette).animate()
                    .rotation(pickRandomAngle())
                    .setDuration(randomSpinDuration.toLong())
                    .setListener(animationEndListener {
                        // The target angle is always positive, so the modulo leaves 0..360 for
                        // outcomeForAngle, and the next spin starts from that reduced angle.
                        root.findViewById<ImageView>(R.id.roulette).rotation %= 360F
                        handleOutcome(outcomeForAngle(root.findViewById<ImageView>(R.id.roulette).rotation))
                        // handleOutcome runs before this decrement. A bonus spin's +1 is therefore
                        // cancelled here, so lives stay the same. With more than one life,
                        // loseLife's own -1 plus this one removes two.
                        preferencesManager.put(PrefKeys.lives, preferencesManager.read(PrefKeys.lives, 3) - 1)
                        // The cooldown only starts if this spin has brought lives to zero.
                        startCooldown()
                        refreshLives()
                        spinning = false
                    }).start()
            } else {
                dialogsManager.show(activity.supportFragmentManager,"Sorry, the game is cooling down!",
                    onConfirmedListener = {
                        interstitial.showInterstitial {}
                })
            }
        }
    }

    /**
     * Shows a result dialog for each outcome; confirming most of them shows an interstitial.
     */
    private fun handleOutcome(value: Float) {
        when (value) {
            Outcomes.nothing() -> {
                dialogsManager.show(activity.supportFragmentManager,"Ooops! Nothing won!", onConfirmedListener = {
                    interstitial.showInterstitial {}
                })
            }
            Outcomes.bonusSpin() -> {
                // Lives can briefly reach 4 here; refreshLives then shows all three hearts as
                // active.
                preferencesManager.put(PrefKeys.lives, preferencesManager.read(PrefKeys.lives, 3) + 1)
                refreshLives()
                dialogsManager.show(activity.supportFragmentManager,"You got bonus spin!", onConfirmedListener = {
                    interstitial.showInterstitial {}
                })
            }
            Outcomes.rewardedVideo() -> {
                // The flag is stored before any ad source is tried, whether or not one plays.
                preferencesManager.put(PrefKeys.rewardClaimed, true)
                // The sources are tried in order and the first one that returns true stops the
                // chain; only if all three return false is the interstitial shown.
                if (ads.dailyBonusAds!!.showRewardedVideo(activity.findViewById(R.id.coinsView))
                    || ads.videoAds!!.playVideo(activity.findViewById(R.id.coinsView))
                    || ads.interstitialAds!!.show(activity.findViewById(R.id.coinsView))){

                }else{
                    interstitial.showInterstitial {}
                }
            }
            Outcomes.loseLife() -> {
                // With exactly one life this branch does nothing, and the decrement after the
                // animation takes that last life.
                if (preferencesManager.read(PrefKeys.lives, 3) > 1) {
                    preferencesManager.put(PrefKeys.lives, preferencesManager.read(PrefKeys.lives, 3) - 1)
                    startCooldown()
                    refreshLives()
                    dialogsManager.show(activity.supportFragmentManager,"You lost 1 life!", onConfirmedListener = {
                        interstitial.showInterstitial {}
                    })
                }
            }
            else -> {
                // value is the coin amount, for example 0.05 for an angle of 125..150.
                coinsManager.add(value)
                refreshActivity()
                // offerRetry runs only when this dialog is confirmed, so it reads lives as they
                // stand at that moment.
                dialogsManager.show(activity.supportFragmentManager,"Congratulations! You got $$value", onConfirmedListener = {
                    interstitial.showInterstitial {}
                    offerRetry()
                })
            }
        }
    }

    /**
     * Angles are expected in 0..360. From 150 upward the ranges share their edges and the first
     * match wins, so 180 gives rewardedVideo rather than 0.08. Any angle that matches no range gives
     * 0.02.
     */
    private fun outcomeForAngle(angle: Float): Float {
        var outcome = 0.02F
        when {
            angle < 30 && angle >= 0 -> {
                outcome = Outcomes.bonusSpin()
            }
            angle < 60 && angle >= 30 -> {
                outcome = 0.01F
            }
            angle < 90 && angle >= 60 -> {
                outcome = 0.07F
            }
            angle < 120 && angle >= 90 -> {
                outcome = 0.04F
            }
            angle < 150 && angle >= 120 -> {
                outcome = 0.05F
            }
            angle <= 180 && angle >= 150 -> {
                outcome = Outcomes.rewardedVideo()
            }
            angle <= 210 && angle >= 180 -> {
                outcome = 0.08F
            }
            angle <= 240 && angle >= 210 -> {
                outcome = 0.02F
            }
            angle <= 270 && angle >= 240 -> {
                outcome = 0.06F
            }
            angle <= 300 && angle >= 270 -> {
                outcome = Outcomes.loseLife()
            }
            angle <= 330 && angle >= 300 -> {
                outcome = 0.03F
            }
            angle <= 360 && angle >= 330 -> {
                outcome = Outcomes.nothing()
            }
        }
        return outcome
    }

    private fun animationEndListener(action: () -> Unit): AnimationEndListener {
        return AnimationEndListener(action)
    }

    /**
     * Only the end of the animation runs the action; the other callbacks are empty.
     */
    class AnimationEndListener internal constructor(private val action: () -> Unit) : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            action()
        }

        override fun onAnimationRepeat(animation: Animator) {
            //nothing
        }

        override fun onAnimationStart(animation: Animator) {
            //nothing
        }

        override fun onAnimationCancel(animation: Animator) {
            //nothing
        }
    }

    /**
     * A single character gets a leading zero, so "5" becomes "05" and "12" stays "12".
     */
    private fun padTwo(str: String): String { return if (str.length == 1) "0$str" else str }

    /**
     * With lives at zero, this stores the cooldown end, swaps the hearts for the timer, schedules
     * the activity's cooldown and starts the once-a-second tick.
     */
    private fun startCooldown() {
        if (preferencesManager.read(PrefKeys.lives, 3) == 0) {
            // 4 * 60 * 60 * 1000 = 14,400,000 ms, which is 4 hours from now.
            preferencesManager.put(PrefKeys.cooldownEnd, timeChecker.currentTimeMillis() + 4 * 60 * 60 * 1000)
            root.findViewById<TextView>(R.id.timer).visibility = View.VISIBLE
            for (i in lives.indices) {
                lives[i].visibility = View.GONE
            }
            (activity as BaseActivity).scheduleGameCooldown()
            handler.post(this)
        }
    }

    private fun refreshLives() {
        if(preferencesManager.read(PrefKeys.lives, 3) == 0){
            root.findViewById<TextView>(R.id.timer).visibility = View.VISIBLE
            for (i in lives.indices) {
                lives[i].visibility = View.GONE
            }
        }else {
            root.findViewById<TextView>(R.id.timer).visibility = View.GONE
            for (i in lives.indices) {
                lives[i].visibility = View.VISIBLE
            }
            for (i in lives.indices) {
                // indexOf finds heart i at index i. With 2 lives, hearts 0 and 1 are active and
                // heart 2 is inactive.
                lives[i].setImageDrawable(resources.getDrawable(
                        if (lives.indexOf(lives[i]) + 1 <= preferencesManager.read(PrefKeys.lives, 3)) { R.drawable.heart_active }
                        else { R.drawable.heart_inactive }))
            }
        }
    }

    /**
     * Offers the retry only while lives are zero and the retryOffered flag is still set; either
     * answer clears that flag until the next refill.
     */
    private fun offerRetry() {
        val cooldown = preferencesManager.read(PrefKeys.lives, 3) == 0
        if (preferencesManager.read(PrefKeys.retryOffered, true) && cooldown) {
            dialogsManager.show(activity.supportFragmentManager,"Get one more chance by watching the video?",
                onConfirmedListener = {
                    preferencesManager.put(PrefKeys.retryOffered, false)
                    preferencesManager.put(PrefKeys.retryUsed, true)
                    // A source that is not set counts as one that played nothing.
                    if (ads.dailyBonusAds?.showRewardedVideo(activity.findViewById(R.id.coinsView)) == true
                        || ads.interstitialAds?.show(activity.findViewById(R.id.coinsView)) == true
                        || ads.videoAds?.playVideo(activity.findViewById(R.id.coinsView)) == true){
                    }else{
                        // No ad played, so retryUsed goes back to false. retryOffered stays false,
                        // so the offer is not repeated.
                        preferencesManager.put(PrefKeys.retryUsed, false)
                        dialogsManager.show(activity.supportFragmentManager,"Sorry, video is unavailable!",
                            onConfirmedListener = {
                                interstitial.showInterstitial {}
                            })
                    }
                },
                onCanceledListener = {
                    preferencesManager.put(PrefKeys.retryOffered, false)
                    interstitial.showInterstitial {}
                })
        }
    }

    override fun run() {
        // Ticks once a second until the cooldown passes, then refills to 3 lives, re-arms the
        // retry offer as setupDialog does and stops posting itself.
        if (preferencesManager.read(PrefKeys.cooldownEnd, 0L) <= timeChecker.currentTimeMillis()) {
            preferencesManager.put(PrefKeys.lives, 3)
            preferencesManager.put(PrefKeys.retryOffered, true)
            preferencesManager.put(PrefKeys.retryUsed, false)
            root.findViewById<TextView>(R.id.timer).visibility = View.GONE
            for (i in lives.indices) {
                lives[i].visibility = View.VISIBLE
            }
            refreshLives()
            // Once lives refill the tick is not posted again; this also removes any tick still
            // queued.
            handler.removeCallbacks(this)
        } else {
            updateTimerText()
            handler.postDelayed(this, 1000)
        }
    }

    private fun updateTimerText() {
        // The remaining time is in whole seconds. Example: 3725 s gives hours 1, mins (3725 -
        // 3600) / 60 = 2 and secs 5, shown as "01:02:05".
        val timeUntilEnd = (preferencesManager.read(PrefKeys.cooldownEnd, 0L) - timeChecker.currentTimeMillis()) / 1000
        val hours = (timeUntilEnd / 3600).toInt()
        val mins = ((timeUntilEnd - hours * 3600) / 60).toInt()
        root.findViewById<TextView>(R.id.timer).text =
                padTwo(hours.toString()) + ":" + padTwo(mins.toString()) + ":" + padTwo(((timeUntilEnd - hours * 3600 - mins * 60).toInt()).toString())
    }

    // Weighted pool of segment angles: the more entries an angle has, the more likely the wheel stops there
    private fun fillSegments() {
        // 70 entries in all; 15 appears 12 + 3 = 15 times, so a bonus spin is drawn 15 times in
        // 70.
        for (i in 0..1) {
            segments.add(195F)
        }
        for (i in 0..11) {
            segments.add(15F)
        }
        for (i in 0..1) {
            segments.add(85F)
        }
        for (i in 0..10) {
            segments.add(225F)
        }
        for (i in 0..2) {
            segments.add(255F)
        }
        for (i in 0..9) {
            segments.add(315F)
        }
        for (i in 0..2) {
            segments.add(15F)
        }
        for (i in 0..8) {
            segments.add(165F)
        }
        for (i in 0..2) {
            segments.add(135F)
        }
        for (i in 0..5) {
            segments.add(105F)
        }
        for (i in 0..3) {
            segments.add(285F)
        }
        for (i in 0..4) {
            segments.add(345F)
        }
    }

    // Picks a weighted segment, jitters it by up to 10 degrees either way and adds 5 to 20 full turns
    private fun pickRandomAngle(): Float {
        // Each entry is equally likely, so an angle's chance is its count divided by
        // segments.size.
        val segmentAngle = segments[Random().nextInt(segments.size)]
        // The jitter is segmentAngle-10 plus 0..20, so a segment at 15 lands on 5..25. Then 0..15 extra turns
        // are added to 5 base turns. Example: 15 - 10 + 7 + 3*360 + 5*360 = 2892, which is 12
        // after the modulo and gives a bonus spin.
        return segmentAngle - 10 + Random().nextInt(((segmentAngle + 10 - (segmentAngle - 10)) + 1).toInt()) + Random().nextInt(20 - 5 + 1) * 360F + 5 * 360F
    }
}
