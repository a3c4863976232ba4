/*
 * Tests the roulette sheet by forcing where the wheel stops, then reading the outcome dialog,
 * lives, cooldown and retry flags in PreferencesManager. spinTo starts a real spin, then
 * overwrites the rotation and cancels the animator, so the sheet's own end-of-spin handling reads
 * the forced angle. Each stop angle used here maps to one outcome. Every dialog is answered before
 * the next spin because lastDialog reads the newest. Losing the last life starts a 4-hour cooldown
 * with a GameCooldownReceiver alarm.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyvevex.earnmoneyeasily.makemoneyonline.R
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager.PrefKeys
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.receiver.GameCooldownReceiver
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.MainActivity
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.alarmsFor
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.answer
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.click
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.coins
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.dialogTexts
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.idle
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.lastDialog
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.main
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.prefs
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.sheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RouletteSheetTest {

    /**
     * 3 is the default lives count, matching what the sheet starts with.
     */
    private fun lives() = prefs.get(PrefKeys.lives, 3)

    /** Spins the wheel and lets it stop at [angle]: the spin's own end listener then reads it. */
    private fun spinTo(activity: MainActivity, angle: Float) {
        val wheel = sheet<RouletteSheet>(activity).root.findViewById<ImageView>(R.id.roulette)
        wheel.performClick()
        // The spin has started its animator; stopping it here ends the spin at [angle].
        wheel.rotation = angle + 360 * 7
        // The rotation is set before the cancel. The seven extra turns leave the angle unchanged
        // mod 360, e.g. 135 + 2520 = 2655, which is still 135.
        wheel.animate().cancel()
        // 300 ms lets the end listener run and post its dialog.
        idle(300)
    }

    @Test
    fun eachOutcomeOfTheWheel() {
        val activity = main()
        click(activity, R.id.ticketcsGame)
        // 135° is a coin prize of 0.05, and the spin costs one life, 3 → 2.
        spinTo(activity, 135f)
        assertEquals("Congratulations! You got \$0.05", lastDialog(activity))
        assertEquals(0.05f, coins.coins, 1e-6f)
        assertEquals(2, lives())

        // 15° gives a bonus spin, which leaves lives at 2.
        answer(activity); spinTo(activity, 15f)
        assertEquals("You got bonus spin!", lastDialog(activity))
        assertEquals(2, lives())

        // 345° wins nothing and still costs a life, 2 → 1.
        answer(activity); spinTo(activity, 345f)
        assertEquals("Ooops! Nothing won!", lastDialog(activity))
        assertEquals(1, lives())

        // Lives go back to 3, and the dialog count is taken after answering. 165° must set
        // rewardClaimed without showing any new dialog, still costing a life.
        answer(activity); prefs.put(PrefKeys.lives, 3)
        val shown = dialogTexts(activity).size
        spinTo(activity, 165f)
        assertTrue(prefs.get(PrefKeys.rewardClaimed, false))
        assertEquals(shown, dialogTexts(activity).size)
        assertEquals(2, lives())

        // 285° drops lives from 2 to 0: one for the spin and one for the lost life, while the
        // balance stays at 0.05.
        spinTo(activity, 285f)
        assertEquals("You lost 1 life!", lastDialog(activity))
        assertEquals(0, lives())
        assertEquals(0.05f, coins.coins, 1e-6f)
    }

    @Test
    fun lastLifeStartsCooldownAndItsAlarm() {
        prefs.put(PrefKeys.lives, 1)
        val activity = main("roulette")
        val root = sheet<RouletteSheet>(activity).root
        // A lost life on the last spin leaves 0 lives, not -1.
        spinTo(activity, 285f)
        assertEquals(0, lives())
        val end = prefs.get(PrefKeys.cooldownEnd, 0L)
        // 4 × 3,600,000 = 14,400,000 ms ahead, within a minute.
        assertTrue(Math.abs(end - System.currentTimeMillis() - 4 * 3600_000) < 60_000)
        assertTrue(end in alarmsFor(GameCooldownReceiver::class.java))
        val timer = root.findViewById<TextView>(R.id.timer)
        assertEquals(View.VISIBLE, timer.visibility)
        // The timer reads hh:mm:ss from the 4-hour cooldown, so it shows 04:00:00 or has ticked to
        // 03:59:xx.
        assertTrue(timer.text.toString(), timer.text.startsWith("03:59:") || timer.text == "04:00:00")

        // A click on the wheel during the cooldown is refused with a message instead of spinning.
        root.findViewById<View>(R.id.roulette).performClick(); idle(200)
        assertEquals("Sorry, the game is cooling down!", lastDialog(activity))
        answer(activity)

        // A closed sheet's timer stops (its refill would read a detached sheet's resources); a
        // reopened one ticks, and its refill re-arms the retry offer that was answered this round.
        click(root.findViewById(R.id.sheetClose))
        click(activity, R.id.ticketcsGame)
        val reopened = sheet<RouletteSheet>(activity).root.findViewById<TextView>(R.id.timer)
        // The retry flags are set opposite to what a refill produces, and the cooldown end is
        // moved to 0. After 1.5 s the reopened sheet's timer must have refilled 3 lives, hidden
        // itself and reset both flags.
        prefs.put(PrefKeys.retryOffered, false)
        prefs.put(PrefKeys.retryUsed, true)
        prefs.put(PrefKeys.cooldownEnd, 0L)
        idle(1500)
        assertEquals(3, lives())
        assertEquals(View.GONE, reopened.visibility)
        assertTrue(prefs.get(PrefKeys.retryOffered, false))
        assertFalse(prefs.get(PrefKeys.retryUsed, true))
    }

    @Test
    fun coinWinOnLastLifeOffersRetry() {
        // On the last life, 255° wins 0.06. Answering that win brings up the retry offer.
        // Accepting it in tests leads to the unavailable-video message and leaves retryUsed false.
        prefs.put(PrefKeys.lives, 1)
        val activity = main()
        click(activity, R.id.ticketcsGame)
        spinTo(activity, 255f)
        assertEquals("Congratulations! You got \$0.06", lastDialog(activity))
        answer(activity)
        assertEquals("Get one more chance by watching the video?", lastDialog(activity))
        answer(activity)
        assertEquals("Sorry, video is unavailable!", lastDialog(activity))
        assertFalse(prefs.get(PrefKeys.retryUsed, true))
    }
}
