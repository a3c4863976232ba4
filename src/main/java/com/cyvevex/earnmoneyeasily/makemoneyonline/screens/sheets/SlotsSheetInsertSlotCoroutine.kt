package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets

import android.widget.ScrollView
import com.cyvevex.earnmoneyeasily.makemoneyonline.utils.ViewUtils

/**
 * Shifts a reel by one symbol: scrolls the old items up, adds a new item at the top
 * and drops the last one.
 */
internal class SlotsSheetInsertSlotCoroutine(private val scrollView: ScrollView, private val sheet: SlotsSheet, private val which: Int) {
    /**
     * This changes views, so the caller runs it on the main thread. Scrolling down by one item's
     * height first cancels the shift caused by the insert.
     */
    suspend fun runSuspend() {
        val reel = this.scrollView
        // Move old items up
        reel.scrollBy(0, ViewUtils.getFirstChild(ViewUtils.getFirstChildGroup(reel)).height)
        // Add new item at the top, built from the tag of the current first item
        val newIndex = ViewUtils.getFirstChild(ViewUtils.getFirstChildGroup(reel)).tag as Int
        // Adding at index 0 and then removing the last child keeps the reel's child count the
        // same.
        ViewUtils.getFirstChildGroup(reel).addView(this.sheet!!.generateRandomIcon(which, newIndex, ViewUtils.getFirstChildGroup(reel)), 0)
        ViewUtils.getFirstChildGroup(reel).removeViewAt(ViewUtils.getFirstChildGroup(reel).childCount - 1)
    }
}
