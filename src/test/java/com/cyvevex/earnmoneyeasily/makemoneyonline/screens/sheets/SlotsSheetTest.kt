/*
 * Tests the slots sheet with the reels forced to chosen icons. spin hooks each reel's inner strip
 * so every icon view added shows the given drawable, then presses spin. It polls until a new
 * message dialog appears and returns its text. Three alike pay 0.10, two alike 0.05, all different
 * nothing, and the first spin leaves 2 of the default 3 lives. The last life starts a 4-hour
 * cooldown with a SlotsCooldownReceiver alarm, followed by the extra-chance offer.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cyvevex.earnmoneyeasily.makemoneyonline.R
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager.PrefKeys
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.receiver.SlotsCooldownReceiver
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
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SlotsSheetTest {

    /** Pulls the lever with each reel landing on the given icon, and waits for the result dialog. */
    private fun spin(activity: MainActivity, vararg icons: Int): String? {
        val root = sheet<SlotsSheet>(activity).root
        // Index i pairs the left, centre and right reels with icons[0], icons[1] and icons[2].
        listOf(R.id.leftSlot, R.id.centerSlot, R.id.rightSlot).forEachIndexed { i, id ->
            // Every icon the reel brings in shows icons[i], so its middle row lands on it.
            ((root.findViewById<ViewGroup>(id)).getChildAt(0) as ViewGroup).setOnHierarchyChangeListener(
                object : ViewGroup.OnHierarchyChangeListener {
                    override fun onChildViewAdded(parent: View, child: View) {
                        // Both the tag and the image get the icon, so the view's stored value and
                        // its picture agree.
                        child.tag = icons[i]; (child as ImageView).setImageResource(icons[i])
                    }
                    override fun onChildViewRemoved(parent: View, child: View) {}
                })
        }
        // The dialog count is taken before the press, so only a dialog that arrives after it
        // counts.
        val shown = dialogTexts(activity).size
        click(root.findViewById(R.id.spinButton))
        // until runs the looper in real time for up to 10 s so background work can finish. A spin
        // that never shows a dialog fails here.
        assertTrue(until { dialogTexts(activity).size > shown })
        return lastDialog(activity)
    }

    @Test
    fun threeAlikeTwoAlikeAndLoss() {
        val activity = main()
        click(activity, R.id.slots)
        assertEquals("Congratulations! You won \$0.10!", spin(activity, R.drawable.bell, R.drawable.bell, R.drawable.bell))
        assertEquals(0.1f, coins.coins, 1e-6f)
        assertEquals(2, prefs.get<Int>(PrefKeys.lives(), 3))
        answer(activity)
        // The two outer reels match, which counts as two alike: 0.10 + 0.05 = 0.15.
        assertEquals("Congratulations! You won \$0.05!", spin(activity, R.drawable.grapes, R.drawable.diamond, R.drawable.grapes))
        assertEquals(0.15f, coins.coins, 1e-6f)
        answer(activity)
        // Three different icons lose, and the balance stays at 0.15.
        assertEquals("Ooops! You loose!", spin(activity, R.drawable.bell, R.drawable.grapes, R.drawable.diamond))
        assertEquals(0.15f, coins.coins, 1e-6f)
    }

    @Test
    fun lastLifeStartsCooldownAndOffersExtraChance() {
        prefs.put(PrefKeys.lives(), 1)
        // The "slots" extra opens the sheet directly on a single remaining life.
        val activity = main("slots")
        // Two alike still pay 0.05 on the last life, which then leaves 0 lives.
        assertEquals("Congratulations! You won \$0.05!", spin(activity, R.drawable.bell, R.drawable.bell, R.drawable.coin_slot))
        assertEquals(0, prefs.get<Int>(PrefKeys.lives(), 3))
        val end = prefs.get(PrefKeys.cooldownEnd(), 0L)
        // 4 × 3,600,000 = 14,400,000 ms ahead, within a minute.
        assertTrue(Math.abs(end - System.currentTimeMillis() - 4 * 3600_000) < 60_000)
        assertTrue(end in alarmsFor(SlotsCooldownReceiver::class.java))
        assertEquals(View.VISIBLE, sheet<SlotsSheet>(activity).root.findViewById<TextView>(R.id.timer).visibility)
        // Answering the win shows the extra-chance offer. Accepting it gives the unavailable-video
        // message.
        answer(activity)
        assertEquals("Get one more chance by watching the video?", lastDialog(activity))
        answer(activity)
        assertEquals("Sorry, video is unavailable!", lastDialog(activity))
        answer(activity)
        // A quick spin is refused during the cooldown.
        click(sheet<SlotsSheet>(activity).root.findViewById(R.id.quickSpin))
        assertEquals("Sorry, the game is cooling down!", lastDialog(activity))
        answer(activity)

        // A closed sheet's timer stops (its refill would read a detached sheet's resources); a
        // reopened one ticks, and its refill re-arms the extra chance answered above.
        click(sheet<SlotsSheet>(activity).root.findViewById(R.id.sheetClose))
        // The sheet is reopened and the cooldown end moved to 0. After 1.5 s its timer must have
        // refilled 3 lives (the read defaults to 0, so 3 must be stored) and set
        // extraChanceAvailable again.
        click(activity, R.id.slots)
        prefs.put(PrefKeys.cooldownEnd(), 0L)
        idle(1500)
        assertEquals(3, prefs.get<Int>(PrefKeys.lives(), 0))
        assertTrue(prefs.get(PrefKeys.extraChanceAvailable(), false))
    }
}
