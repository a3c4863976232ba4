/*
 * Exercises the claim sheet's timed reward. A claim before the stored next-claim time is refused.
 * One after it pays 0.05 and moves the next claim about 30 minutes ahead. It also arms a
 * ClaimTimerFinishReceiver alarm at that exact time and restarts the sheet's countdown. Because
 * the next-claim time lives in PreferencesManager, the tests move it to open or close the window
 * without waiting.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets

import android.widget.TextView
import com.cyvevex.earnmoneyeasily.makemoneyonline.R
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager.PrefKeys
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.receiver.ClaimTimerFinishReceiver
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.alarmsFor
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.answer
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.click
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.coins
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.lastDialog
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.main
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.prefs
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.sheet
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClaimSheetTest {

    @Test
    fun claimTooEarlyThenClaimsAndArmsTheAlarm() {
        val activity = main()
        click(activity, R.id.claim)
        val claim = sheet<ClaimSheet>(activity).root.findViewById<android.view.View>(R.id.claim)
        // The first launch set the first claim 30 minutes ahead.
        click(claim)
        assertEquals("Not available now!", lastDialog(activity))
        // The zero tolerance means a refused claim adds nothing at all.
        assertEquals(0f, coins.coins, 0f)

        answer(activity)
        // A next-claim time one second in the past opens the window at once.
        prefs.put(PrefKeys.NEXT_CLAIM_TIME, System.currentTimeMillis() - 1000)
        click(claim)
        assertEquals("Congratulations! You've been claimed \$0.05!", lastDialog(activity))
        assertEquals(0.05f, coins.coins, 1e-6f)
        assertEquals("0.05", (activity.findViewById(R.id.coinsView) as TextView).text.toString())
        val next = prefs.get(PrefKeys.NEXT_CLAIM_TIME, 0L)
        // 30 × 60,000 = 1,800,000 ms ahead. The one-minute tolerance absorbs the time between the
        // claim and this read.
        assertTrue(Math.abs(next - System.currentTimeMillis() - 30 * 60_000) < 60_000)
        // The alarm's trigger time must equal the stored next-claim time exactly.
        assertTrue(next in alarmsFor(ClaimTimerFinishReceiver::class.java))
        val countdown = (sheet<ClaimSheet>(activity).root.findViewById<TextView>(R.id.progressText)).text.toString()
        // The countdown reads mm:ss. Just after the claim it may still show 30:00 or have ticked
        // to 29:xx.
        assertTrue(countdown, countdown.startsWith("29:") || countdown == "30:00")
    }

    @Test
    fun claimExtraOpensTheSheetWhoseCountdownStopsWhenClosed() {
        // The "claim" extra opens the sheet directly, without pressing the claim button.
        val activity = main("claim")
        val root = sheet<ClaimSheet>(activity).root
        click(root.findViewById(R.id.sheetClose))
        // A next-claim time of 0 would make a running countdown show "Ready". until must time out
        // after 2 s, proving the closed sheet no longer updates it.
        prefs.put(PrefKeys.NEXT_CLAIM_TIME, 0L)
        assertFalse(until(2000) { root.findViewById<TextView>(R.id.progressText).text == "Ready" })
    }
}
