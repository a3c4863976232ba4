/*
 * Provides one shared touch listener that any number of views can reuse.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets

import android.view.MotionEvent
import android.view.View

/**
 * Consumes every touch event.
 */
internal object SlotsSheetTouchConsumer : View.OnTouchListener {
    /**
     * Returning true, even for null arguments, marks the event as handled, so the view's own
     * onTouchEvent is skipped.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean = true
}
