/*
 * Drives the bet sheet opened from the main activity: stake limits, the 10% balance cap, the
 * payout, and that losses do occur. The balance goes through CoinStorage, and the win chance and
 * win count through PreferencesManager. Both are set before the activity is built or the sheet is
 * pressed, so the sheet reads them. Each message dialog is answered before the next press, because
 * lastDialog reads the newest one.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets

import android.view.View
import android.widget.TextView
import com.cyvevex.earnmoneyeasily.makemoneyonline.R
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager.PrefKeys
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.answer
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.click
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.coins
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.lastDialog
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.main
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.prefs
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.sheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BetSheetTest {

    @Test
    fun stakeStepsCapAndWin() {
        coins.setCoins(2f)
        // A stored chance of 45 is what the sheet shows as 45% with a 1.7X reward.
        prefs.put(PrefKeys.winChanceKey(), 45)
        val activity = main()
        click(activity, R.id.bet)
        val root = sheet<BetSheet>(activity).root
        fun text(id: Int) = root.findViewById<TextView>(id).text.toString()
        fun press(id: Int) { click(root.findViewById<View>(id)); }
        assertEquals("45%", text(R.id.winChance))
        assertEquals("1.7X", text(R.id.betReward))

        // The stake starts at the minimum 0.10, so a decrease is refused and the amount stays
        // 0.10.
        press(R.id.decrease)
        assertEquals("Can't be smaller than \$0.1!", lastDialog(activity)); answer(activity)
        assertEquals("0.10", text(R.id.betAmount))
        press(R.id.increase)
        assertEquals("0.20", text(R.id.betAmount))
        // With a balance of 2 the cap is 0.20, so the step from 0.20 to 0.30 is refused.
        press(R.id.increase)
        assertEquals("You can't bet more than 10% of your balance!", lastDialog(activity)); answer(activity)
        assertEquals("0.20", text(R.id.betAmount))

        // Lowering the balance after the stake was set shows the cap is checked again at bet time:
        // 10% of 1.5 is 0.15, below the 0.20 stake, and the balance is untouched.
        coins.setCoins(1.5f)
        press(R.id.bet)
        assertEquals("You can't bet more than 10% of your balance!", lastDialog(activity)); answer(activity)
        assertEquals(1.5f, coins.coins, 1e-6f)

        coins.setCoins(2f)
        press(R.id.bet) // the first bets are always won
        // The payout is stake times reward, 0.20 × 1.7 = 0.34, so the balance becomes 2 − 0.20 +
        // 0.34 = 2.14.
        assertEquals("Congratulations! You got \$0.34!", lastDialog(activity)); answer(activity)
        assertEquals(2f - 0.2f + 0.34f, coins.coins, 1e-5f)
        assertEquals("2.14", (activity.findViewById(R.id.coinsView) as TextView).text.toString())
        // After a bet the chance is only checked to lie in 5..70 and to match its label, because
        // its new value is not fixed.
        val chance = prefs.get(PrefKeys.winChanceKey(), 0)
        assertTrue(chance in 5..70)
        assertEquals("$chance%", text(R.id.winChance))
    }

    @Test
    fun tooLittleMoneyAndLoss() {
        // 0.05 is below the 0.10 minimum stake, so the bet is refused without taking anything.
        coins.setCoins(0.05f)
        val activity = main()
        click(activity, R.id.bet)
        val bet = sheet<BetSheet>(activity).root.findViewById<View>(R.id.bet)
        click(bet)
        assertEquals("Not enough money to bet!", lastDialog(activity)); answer(activity)
        assertEquals(0.05f, coins.coins, 1e-6f)

        coins.setCoins(10f)
        // The balance is raised to 10 and a win count of 2 stored. Within 40 presses at the 0.10
        // stake there must then be at least one loss.
        prefs.put(PrefKeys.winsCountKey(), 2)
        var lost = false
        for (i in 0 until 40) {
            val before = coins.coins
            click(bet)
            val text = lastDialog(activity); answer(activity)
            // A loss takes exactly the 0.10 stake and ends the loop. Any other result must be a
            // congratulation that raises the balance.
            if (text == "Ooops! You loose!") { assertEquals(before - 0.1f, coins.coins, 1e-5f); lost = true; break }
            assertTrue(text!!, text.startsWith("Congratulations!") && coins.coins > before)
        }
        assertTrue(lost)
    }
}
