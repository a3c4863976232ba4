/*
 * Gives the current time from TrueTime's network clock, falling back to the device clock.
 * Construction and refresh each start a background sync; on any exception it waits 3 s and
 * launches another attempt, with no retry limit. While TrueTime.now throws, trueTimeMillis yields
 * null and currentTimeMillis returns Calendar time.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions

import com.instacart.library.truetime.TrueTime
import java.util.Calendar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TrueTimeClock {

    init {
        startTimeSync()
    }

    fun refresh() {
        startTimeSync()
    }

    // Retries every 3 s until TrueTime is initialized
    private fun startTimeSync(): Job = GlobalScope.launch {
        try {
            // Each attempt allows 8000 ms to connect.
            TrueTime.build().withConnectionTimeout(8000).initialize()
        } catch (e: Exception) {
            delay(3000)
            startTimeSync()
        }
    }

    private val trueTimeMillis
        get() = try {
            TrueTime.now().time
        } catch (e: Exception) {
            null
        }

    @Suppress("RemoveExplicitTypeArguments")
    fun currentTimeMillis(): Long = run<Long> { trueTimeMillis ?: Calendar.getInstance().timeInMillis }

}
