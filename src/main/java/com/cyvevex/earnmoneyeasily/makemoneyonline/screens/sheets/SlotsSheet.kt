/*
 * Runs a slot-machine game inside a bottom sheet: three scroll views act as reels, each filled
 * with five icon image views whose tags hold their drawable ids. A spin spends one stored life
 * (three by default) and starts the reels 500 ms apart. Each reel runs its own coroutine that adds
 * random icons at the top until its step delay grows past stopDelay. Once all three have stopped,
 * the icons the reels show are compared to pick a full win, a pair win or a loss, which leads to
 * coins, a dialog and possibly an ad-based extra chance. Lives, the cooldown end time and the
 * extra-chance flags live in preferences; at zero lives the sheet itself, posted as a Runnable,
 * counts down each second until it refills them.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets

import android.app.Dialog
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import butterknife.BindViews
import butterknife.OnClick
import com.cyvevex.earnmoneyeasily.makemoneyonline.R
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager.PrefKeys
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.BaseActivity
import com.cyvevex.earnmoneyeasily.makemoneyonline.utils.CommonUtils
import com.cyvevex.earnmoneyeasily.makemoneyonline.utils.ViewUtils
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SlotsSheet : BaseSheetDialog(R.layout.sheet_slots), Runnable {
    
    /**
     * Ordered left, center, right to match leftIndex, centerIndex and rightIndex; assigned in
     * prepareReels, which must run before any spin.
     */
    internal lateinit var reelSlots: ArrayList<ScrollView>
    /**
     * One list of drawable ids per reel; generateRandomIcon draws indexes 0 to 4 only, so just the
     * first five entries of each list can appear.
     */
    private var reelIcons: ArrayList<ArrayList<Int>>? = null
    /**
     * Set in onLeverPull and cleared in evaluateResults; read by spin, onLeverPull and the close
     * listener.
     */
    private var isSpinning = false


    /**
     * Current delay in ms between reel steps, one per reel; it grows during a spin and is put back
     * to initialReelSpeed by resetReels.
     */
    internal val reelSpeed = arrayListOf(5f, 5f, 5f)
    /**
     * The right reel's smaller factor takes more steps: 0.3 gives ten delays from 5 up to about 53
     * ms before reaching 68.9, against eight for the left reel.
     */
    internal val reelDeceleration = arrayListOf(0.4f, 0.35f, 0.3f)
    internal val reelStopped = arrayListOf(false, false, false)


    
    /**
     * Heart views in display order; updateLives compares each index plus one with the stored lives
     * count.
     */
    @BindViews(R.id.life1, R.id.life2, R.id.life3)
    lateinit var lives: Array<ImageView>
    
    /**
     * The no-argument Handler uses the looper of the thread that builds the sheet, and run()
     * touches views through it.
     */
    private val handler = Handler()
    
    companion object SlotConstants {
        const val leftIndex = 0
        const val centerIndex = 1
        const val rightIndex = 2
        const val stopDelay = 60f
        const val initialReelSpeed = 5f
    }
    
    /**
     * Draws a random icon from the reel's list, drawing again while it equals invalidIcon, so the
     * new top icon always differs from the current one. The tag stores the drawable id that
     * evaluateResults compares.
     */
    internal fun generateRandomIcon(groupIndex: Int, invalidIcon: Int, group: ViewGroup): ImageView {
        var newIcon = reelIcons!![groupIndex][Random().nextInt(5)]
        
        while (newIcon == invalidIcon) {
            newIcon = reelIcons!![groupIndex][Random().nextInt(5)]
        }
        
        val imageView = ViewUtils.inflate(this, context, R.layout.scroll_item, group) as ImageView
        imageView.setImageDrawable(resources.getDrawable(newIcon))
        imageView.tag = newIcon
        
        return imageView
    }
    
    internal fun scrollReel(reelIndex: Int) = GlobalScope.launch(jobs) {
        // spins the reel, slowing it down step by step until it stops
        while (!reelStopped[reelIndex]) {
            withContext(Dispatchers.Main) {
                val content = ViewUtils.getFirstChildGroup(reelSlots[reelIndex])
                // The current top icon's tag is passed as the icon to avoid.
                content.addView(generateRandomIcon(reelIndex, content.getChildAt(0).tag as Int, content), 0)
                // Dropping the bottom view keeps the reel at the child count prepareReels gave it.
                content.removeViewAt(content.childCount - 1)
            }
            delay(reelSpeed[reelIndex].toLong())
            // Each pass multiplies the delay by (1 + deceleration), so the reel slows
            // geometrically. For the left reel at 0.4 the delays run 5, 7, 9.8, 13.7, 19.2, 26.9,
            // 37.6 and 52.7 ms, and the next value, 73.8, passes stopDelay and ends the loop.
            reelSpeed[reelIndex] += reelSpeed[reelIndex] * reelDeceleration[reelIndex]
            // The stop check reads the speed after it has grown, so the last delay waited on is
            // still below stopDelay. A reel with a higher deceleration stops after fewer
            // passes.
            reelStopped[reelIndex] = reelSpeed[reelIndex] >= stopDelay
        }
        // The stagger makes the reels usually finish left, center, right, so the right reel's
        // coroutine normally triggers the evaluation.
        if (reelStopped.all { it }) evaluateResults()
    }
    
    /**
     * Pads one-character numbers to two digits: "7" becomes "07", while "12" is returned
     * unchanged.
     */
    private fun formatCounterText(fixed: String): String {
        return if (fixed.length == 1) "0$fixed" else fixed
    }
    
    /**
     * Builds the reels once per dialog setup and then restores the lives or countdown display
     * through checkCooldown.
     */
    private fun prepareReels() {
        reelSlots = arrayListOf(
            root.findViewById(R.id.leftSlot) as ScrollView,
            root.findViewById(R.id.centerSlot) as ScrollView,
            root.findViewById(R.id.rightSlot) as ScrollView
        )
        
        reelIcons = arrayListOf(
            arrayListOf(R.drawable.bell, R.drawable.strawberry, R.drawable.grapes, R.drawable.coin_slot, R.drawable.diamond),
            arrayListOf(R.drawable.diamond, R.drawable.bell, R.drawable.coin_slot, R.drawable.grapes, R.drawable.strawberry),
            arrayListOf(R.drawable.coin_slot, R.drawable.grapes, R.drawable.diamond, R.drawable.strawberry, R.drawable.bell)
        )
        
        // The touch listener returns true and so consumes every touch, so the reels cannot be
        // scrolled by hand.
        reelSlots.forEachIndexed { index, reelSlot ->
            reelSlot.setOnTouchListener { _, _ -> true }
            
            reelIcons!![index].forEach { icon ->
                ViewUtils.inflate(this, context, R.layout.scroll_item, ViewUtils.getFirstChildGroup(reelSlot))
                    .also {
                        (it as ImageView).setImageDrawable(context.resources.getDrawable(icon))
                        it.tag = icon
                        // Each icon is inserted at index 0, so a reel shows its list in reverse,
                        // e.g. the left reel has diamond at the top and bell at the bottom.
                        ViewUtils.getFirstChildGroup(reelSlot).addView(it, 0)
                    }
            }
        }
        
        checkCooldown()
    }
    
    /**
     * The order matters: lives are decremented before startCooldown, which only acts once the
     * count is zero, so pulling with one life left starts the cooldown at once. With no lives
     * left, a dialog is shown instead, and its callback shows an interstitial.
     */
    private fun onLeverPull() {
        if (!isSpinning) {
            if (preferencesManager.get(PrefKeys.lives(), 3) > 0) {
                isSpinning = true
                preferencesManager.put(PrefKeys.lives(), preferencesManager.get(PrefKeys.lives(), 3) - 1)
                updateLives()
                startCooldown()
                startRolling()
            } else {
                dialogsManager.showDialog(activity.supportFragmentManager, "Sorry, the game is cooling down!") {
                    interstitial.showInterstitial {}
                }
            }
        }
    }
    
    /**
     * Prepares the next spin; it walks reelSpeed's indexes, so reelStopped must hold as many
     * entries.
     */
    private fun resetReels() {
        reelSpeed.forEachIndexed { index, _ ->
            reelSpeed[index] = initialReelSpeed
            reelStopped[index] = false
        }
    }
    
    /**
     * Acts only when the last life was just used: it stores the cooldown end, swaps the hearts for
     * the timer, starts the per-second countdown and has the activity schedule the cooldown.
     */
    private fun startCooldown() {
        if (preferencesManager.get(PrefKeys.lives(), 3) == 0) {
            val cooldownDuration = 60 * 60 * 4L  // 60 minutes * 60 seconds * 4 hours
            // 14,400 seconds times 1000 gives 14,400,000 ms after now.
            preferencesManager.put(PrefKeys.cooldownEnd(), timeChecker.currentTimeMillis() + cooldownDuration.times(1000))
            root.findViewById<TextView>(R.id.timer).visibility = View.VISIBLE
            lives.forEach { heart -> heart.visibility = View.GONE }
            handler.post(this)
            (activity as BaseActivity).scheduleSlotsCooldown()
        }
    }
    
    /**
     * Three cases: with lives left, the hearts are shown. With none left and the end time passed,
     * lives refill to three and the extra-chance flags reset. Otherwise the countdown resumes. A
     * missing end time defaults to 0 and counts as passed.
     */
    private fun checkCooldown() {
        if (preferencesManager.get(PrefKeys.lives(), 3) == 0) {
            if (preferencesManager.get(PrefKeys.cooldownEnd(), 0L) < timeChecker.currentTimeMillis()) {
                preferencesManager.put(PrefKeys.lives(), 3)
                preferencesManager.put(PrefKeys.extraChanceAvailable(), true)
                preferencesManager.put(PrefKeys.extraChanceWatching(), false)
                updateLives()
            } else {
                root.findViewById<TextView>(R.id.timer).visibility = View.VISIBLE
                lives.forEach { heart -> heart.visibility = View.GONE }
                handler.post(this)
                (activity as BaseActivity).scheduleSlotsCooldown()
            }
        } else {
            updateLives()
        }
    }
    
    /**
     * Offered only at zero lives and at most once per refill; either answer marks the chance as
     * used. This method sets the flags only and leaves the lives count alone.
     */
    private fun offerExtraChance() {
        val depleted = preferencesManager.get(PrefKeys.lives(), 3) == 0
        val available = preferencesManager.get(PrefKeys.extraChanceAvailable(), true)
        
        if (available && depleted) {
            dialogsManager.showDialog(
                activity.supportFragmentManager,
                "Get one more chance by watching the video?",
                {
                    preferencesManager.put(PrefKeys.extraChanceAvailable(), false)
                    preferencesManager.put(PrefKeys.extraChanceWatching(), true)
                    // With dailyBonusAds null, the safe call yields null, which fails the true
                    // check just as a failed show does.
                    val result = ads.dailyBonusAds?.showRewardedVideo(activity.findViewById<TextView>(R.id.coinsView))
                    // The three ad sources are tried in order, and each is used only when the one
                    // before it did not play; a source that is not set counts as one that did not.
                    if (result != true) {
                        val result1 = ads.interstitialAds?.show(activity.findViewById<TextView>(R.id.coinsView))
                        if (result1 != true) {
                            val result2 = ads.videoAds?.playVideo(activity.findViewById<TextView>(R.id.coinsView))
                            if (result2 != true) {
                                // When no source plays, watching is cleared but available stays
                                // false, so the chance is still spent.
                                preferencesManager.put(PrefKeys.extraChanceWatching(), false)
                                dialogsManager.showDialog(activity.supportFragmentManager, "Sorry, video is unavailable!") {
                                    interstitial.showInterstitial {}
                                }
                            }
                        }
                    }
                },
                {
                    preferencesManager.put(PrefKeys.extraChanceAvailable(), false)
                    interstitial.showInterstitial {}
                }
            )
        }
    }
    
    /**
     * The delays run in sequence in one coroutine, so the reels start at 0, 500 and 1500 ms.
     * scrollReel returns at once, so the reels spin at the same time.
     */
    private fun startRolling() = GlobalScope.launch(jobs) {
        reelSlots.forEachIndexed { index, _ ->
            delay(index * 500L)
            scrollReel(index)
        }
    }
    
    /**
     * Integer division drops the remainder: 3,725,400 ms left gives 3725 s, so 1 hour, 2 minutes
     * and 5 seconds, shown as "01:02:05".
     */
    private fun updateCooldownText() {
        val totalSeconds = (preferencesManager.get(PrefKeys.cooldownEnd(), 0L) - timeChecker.currentTimeMillis()) / 1000
        val hours = (totalSeconds / 3600).toInt()
        val minutes = ((totalSeconds - hours * 3600) / 60).toInt()
        val seconds = (totalSeconds - hours * 3600 - minutes * 60).toInt()
        
        root.findViewById<TextView>(R.id.timer).text =
            "${formatCounterText(hours.toString())}:${formatCounterText(minutes.toString())}:${formatCounterText(seconds.toString())}"
    }
    
    /**
     * Compares the tags of the child that getThirdChild returns from each reel. The tags are boxed
     * Ints, so == compares them by value.
     */
    internal suspend fun evaluateResults() {
        withContext(Dispatchers.Main) {
            val leftIcon = ViewUtils.getThirdChild(ViewUtils.getFirstChildGroup(reelSlots[leftIndex])).tag
            val middleIcon = ViewUtils.getThirdChild(ViewUtils.getFirstChildGroup(reelSlots[centerIndex])).tag
            val rightIcon = ViewUtils.getThirdChild(ViewUtils.getFirstChildGroup(reelSlots[rightIndex])).tag
            
            when {
                // Three matching icons pay the full reward; the reward step starts 600 ms after
                // the highlight.
                leftIcon == middleIcon && leftIcon == rightIcon -> {
                    reelSlots.forEach { reel ->
                        animationsManager.playPressEffect(ViewUtils.getThirdChild(ViewUtils.getFirstChildGroup(reel))) {}
                    }
                    GlobalScope.launch(jobs) {
                        delay(600L)
                        finalReward(true)
                    }
                }
                
                // The first branch has already ruled out three matches, so this branch and the
                // next two each catch exactly one pair, e.g. bell, bell, grapes lands here and
                // pays the pair reward.
                leftIcon == middleIcon && middleIcon != rightIcon -> {
                    animationsManager.playPressEffect(ViewUtils.getThirdChild(ViewUtils.getFirstChildGroup(reelSlots[leftIndex]))) {}
                    animationsManager.playPressEffect(ViewUtils.getThirdChild(ViewUtils.getFirstChildGroup(reelSlots[centerIndex]))) {}
                    GlobalScope.launch(jobs) {
                        delay(600L)
                        finalReward(false)
                    }
                }
                
                leftIcon == rightIcon && rightIcon != middleIcon -> {
                    animationsManager.playPressEffect(ViewUtils.getThirdChild(ViewUtils.getFirstChildGroup(reelSlots[leftIndex]))) {}
                    animationsManager.playPressEffect(ViewUtils.getThirdChild(ViewUtils.getFirstChildGroup(reelSlots[rightIndex]))) {}
                    GlobalScope.launch(jobs) {
                        delay(600L)
                        finalReward(false)
                    }
                }
                
                middleIcon == rightIcon && leftIcon != middleIcon -> {
                    animationsManager.playPressEffect(ViewUtils.getThirdChild(ViewUtils.getFirstChildGroup(reelSlots[rightIndex]))) {}
                    animationsManager.playPressEffect(ViewUtils.getThirdChild(ViewUtils.getFirstChildGroup(reelSlots[centerIndex]))) {}
                    GlobalScope.launch(jobs) {
                        delay(600L)
                        finalReward(false)
                    }
                }
                
                else -> {
                    animationsManager.playPressEffect(ViewUtils.getThirdChild(ViewUtils.getFirstChildGroup(reelSlots[leftIndex]))) {}
                    animationsManager.playPressEffect(ViewUtils.getThirdChild(ViewUtils.getFirstChildGroup(reelSlots[centerIndex]))) {}
                    animationsManager.playPressEffect(ViewUtils.getThirdChild(ViewUtils.getFirstChildGroup(reelSlots[rightIndex]))) {}
                    GlobalScope.launch(jobs) {
                        delay(600L)
                        finalLoss()
                    }
                }
            }
            
            // This runs before the delayed reward or loss coroutine, so a new pull is already
            // possible during its 600 ms wait.
            isSpinning = false
            resetReels()
        }
    }
    
    /**
     * The life was already taken at the pull, so updateLives only redraws the hearts. The dialog
     * callback shows an interstitial and then offers the extra chance.
     */
    private suspend fun finalReward(allMatch: Boolean) {
        withContext(Dispatchers.Main) {
            updateLives()
            // Three matches pay 0.1 coins, a pair pays 0.05.
            val coinsWon = if (allMatch) 0.1f else 0.05f
            coinsManager.add(coinsWon)
            (activity as BaseActivity).updateCoinsText()
            dialogsManager.showDialog(
                activity.supportFragmentManager,
                "Congratulations! You won $${CommonUtils.formatTwoDecimals(coinsWon)}!",
                {
                    interstitial.showInterstitial {}
                    offerExtraChance()
                }
            )
        }
    }
    
    /**
     * Follows the same dialog flow as finalReward but adds no coins.
     */
    private suspend fun finalLoss() {
        withContext(Dispatchers.Main) {
            updateLives()
            dialogsManager.showDialog(
                activity.supportFragmentManager,
                "Ooops! You loose!",
                {
                    interstitial.showInterstitial {}
                    offerExtraChance()
                }
            )
        }
    }
    
    /**
     * With two lives, hearts 0 and 1 pass the index-plus-one check and show as active, while heart
     * 2 shows as inactive. At zero lives the timer takes their place.
     */
    private fun updateLives() {
        if (preferencesManager.get(PrefKeys.lives(), 3) == 0) {
            root.findViewById<TextView>(R.id.timer).visibility = View.VISIBLE
            lives.forEach { heart -> heart.visibility = View.GONE }
        } else {
            root.findViewById<TextView>(R.id.timer).visibility = View.GONE
            lives.forEach { heart -> heart.visibility = View.VISIBLE }
            lives.forEach { heart ->
                heart.setImageDrawable(
                    resources.getDrawable(
                        if (lives.indexOf(heart) + 1 <= preferencesManager.get(PrefKeys.lives(), 3))
                            R.drawable.heart_active
                        else R.drawable.heart_inactive
                    )
                )
            }
        }
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // A closed sheet's cooldown timer stops (its coroutines stop in the base); the next sheet
        // starts its own.
        handler.removeCallbacks(this)
    }
    
    /**
     * Redraws the hearts whenever the sheet returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        updateLives()
    }
    
    override fun run() {
        // This runnable reschedules itself every second until the cooldown ends and then stops. It
        // is posted from both startCooldown and checkCooldown, and its refill re-arms the extra
        // chance as checkCooldown's does.
        if (preferencesManager.get(PrefKeys.cooldownEnd(), 0L) <= timeChecker.currentTimeMillis()) {
            preferencesManager.put(PrefKeys.lives(), 3)
            preferencesManager.put(PrefKeys.extraChanceAvailable(), true)
            preferencesManager.put(PrefKeys.extraChanceWatching(), false)
            root.findViewById<TextView>(R.id.timer).visibility = View.GONE
            lives.forEach { heart -> heart.visibility = View.VISIBLE }
            updateLives()
            // Drops any copy of this runnable that is still queued.
            handler.removeCallbacks(this)
        } else {
            updateCooldownText()
            handler.postDelayed(this, 1000L)
        }
    }
    
    /**
     * The close listener returns false while a spin is running; the reels are built after the base
     * setup.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        setTitle("Hot Slots")
        setCloseListener { !isSpinning }
        prepareReels()
    }
    
    /**
     * Bound to both spin buttons. onLeverPull checks isSpinning again when the click effect's
     * callback runs.
     */
    @OnClick(R.id.spinButton, R.id.quickSpin)
    fun spin(v: View) {
        if (!isSpinning) {
            animationsManager.playClickEffect(v, {}) {
                onLeverPull()
            }
            
        }
    }
}
