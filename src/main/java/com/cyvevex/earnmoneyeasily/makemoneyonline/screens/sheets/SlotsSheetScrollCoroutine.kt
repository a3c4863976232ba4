package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets

import android.widget.ScrollView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * One animation step of a spinning reel.
 */
internal class SlotsSheetScrollCoroutine(private val sheet: SlotsSheet, private val which: Int) {
    /**
     * Each call does one step and calls spinReel again while speed is above zero. When the right
     * reel stops, the result is checked.
     */
    suspend fun runWithScope() {
        // Wait one animation tick
        delay(10L)
        val reel = this.sheet!!.reelSlots[this.which] as ScrollView
        // Once the reel reaches this speed it starts slowing down
        if (this.sheet!!.reelSpeed[which] >= SlotsSheet.SlotConstants.stopDelay && !this.sheet!!.reelStopped[which]) {
            this.sheet!!.reelStopped[which] = true
        }
        // Come to rest at the top once the speed runs out, otherwise speed up or slow down
        if (this.sheet!!.reelSpeed[which] - this.sheet!!.reelDeceleration[which] <= 0.0 && reel.getScrollY() == 0) {
            this.sheet!!.reelSpeed[which] = 0f
        } else if (this.sheet!!.reelSpeed[which] - this.sheet!!.reelDeceleration[which] > 0.0) {
            if (!this.sheet!!.reelStopped[which]) {
                // Speed up only if not stopped yet
                this.sheet!!.reelSpeed[which] = this.sheet!!.reelSpeed[which] + this.sheet!!.reelDeceleration[which]
            } else {
                // Decelerate toward 0
                this.sheet!!.reelSpeed[which] = this.sheet!!.reelSpeed[which] - this.sheet!!.reelDeceleration[which]
            }
        }
        // Time to bring in a new symbol at top
        if (reel.getScrollY() == 0) {
            // Switch to the main thread because the view hierarchy is changed here.
            withContext(Dispatchers.Main) {
                SlotsSheetInsertSlotCoroutine(reel, sheet, which).runSuspend()
            }
        }
        // Scroll up by the current speed, at least 4 px
        reel.scrollBy(0, -(if (this.sheet!!.reelSpeed[this.which] > 4f) this.sheet!!.reelSpeed[this.which].toInt() else 4))
        // Schedule the next step while still moving
        if (this.sheet!!.reelSpeed[which] > 0.0) {
            this.sheet!!.scrollReel(this.which)
        } else if (this.which == SlotsSheet.SlotConstants.rightIndex) {
            // The last reel has stopped; evaluate the result
            this.sheet!!.evaluateResults()
        }
    }
}
