/*
 * Drives the redeem screen as a user reaches it from MainActivity and checks the payout, the saved
 * history and three refusals. The top-level helpers tap, alertText and historyDialog run the main
 * looper so click animations and fragment transactions finish before views are read. openGiftCards
 * takes the intent MainActivity started and builds GiftCardsActivity from it, and redeem types an
 * email, taps redeem and returns the message dialog's text. Redeeming exactly minBalance empties
 * the coins and adds one dated history row, while no connection, a balance a cent short or a
 * rejected email leave the balance as it was.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cyvevex.earnmoneyeasily.makemoneyonline.R
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.AlertDialog
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.HistoryDialog
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.ProgressDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Duration

/** Taps a view and lets its click effect (two 150 ms scale animations) end. */
fun tap(view: View) {
    view.performClick()
    // Advances the looper's clock instead of sleeping, so callbacks delayed up to 500 ms run at
    // once.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
}

/** MainActivity as the app shows it. */
fun openMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

/** The text of the message dialog on screen, or null; waits up to 5 s for it. */
fun alertText(activity: FragmentActivity, waitMs: Long = 0): String? {
    // With the default waitMs of 0 the body still runs once and returns null after one 50 ms
    // sleep; redeem passes 5000 for a five-second wait.
    val end = System.currentTimeMillis() + waitMs
    do {
        shadowOf(Looper.getMainLooper()).idle()
        // lastOrNull takes the most recently added message dialog when several are on the stack.
        val alert = activity.supportFragmentManager.fragments.lastOrNull { it is AlertDialog }
        if (alert != null) return (alert.view!!.findViewById(R.id.alert) as TextView).text.toString()
        // A real sleep lets background threads post their results to the main looper before the
        // next idle.
        Thread.sleep(50)
    } while (System.currentTimeMillis() < end)
    return null
}

/** Opens the history dialog from MainActivity's history button; returns its (date, amount) rows or the no-history text. */
fun historyShown(): List<String> = historyDialog().second

fun historyDialog(): Pair<MainActivity, List<String>> {
    val main = openMain()
    tap(main.findViewById(R.id.history))
    // single fails the test if the tap opened no history dialog or more than one.
    val dialog = main.supportFragmentManager.fragments.single { it is HistoryDialog } as HistoryDialog
    val recycler = dialog.view!!.findViewById(R.id.recycler) as RecyclerView
    val noHistory = dialog.view!!.findViewById(R.id.noHistoryText) as TextView
    // With no history the list holds only the visible empty-history text, which badEmailRefuses
    // compares.
    if (noHistory.visibility == View.VISIBLE) return main to listOf(noHistory.text.toString())
    // Rows are bound one by one into fresh holders instead of read from laid-out children, so rows
    // off screen are included as well.
    return main to (0 until recycler.adapter.itemCount).map {
        val holder = recycler.adapter.createViewHolder(recycler, 0)
        recycler.adapter.bindViewHolder(holder, it)
        (holder.itemView.findViewById(R.id.historyDate) as TextView).text.toString() + " " +
                (holder.itemView.findViewById(R.id.historyAmount) as TextView).text
    }
}

@RunWith(RobolectricTestRunner::class)
class GiftCardsActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val coins = CoinStorage(app)

    /** Opens the redeem screen the way MainActivity's giftCards button does. */
    private fun openGiftCards(): GiftCardsActivity {
        val main = openMain()
        tap(main.findViewById(R.id.giftCards))
        // Robolectric records started activities instead of launching them, so the intent is taken
        // and the activity built by hand.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(GiftCardsActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(GiftCardsActivity::class.java, intent).setup().get()
    }

    private fun redeem(activity: GiftCardsActivity, email: String, wait: Boolean = false): String? {
        (activity.findViewById(R.id.emailText) as EditText).setText(email)
        tap(activity.findViewById(R.id.redeemBtn))
        // A lambda so the same check runs again after the alert has appeared.
        val progress = { activity.supportFragmentManager.fragments.any { it is ProgressDialog } }
        // The refusing tests pass false, so those refusals must show no progress dialog; only the
        // payout passes true.
        assertEquals(wait, progress())
        // By the time the alert is shown the progress dialog must be gone.
        return alertText(activity, 5000).also { assertFalse(progress()) }
    }

    @Test
    fun redeemPaysOutAndSavesHistory() {
        // Exactly minBalance, which the coin view must show as 100.00; the payout then brings it
        // to 0.
        coins.setCoins(GiftCardsActivity.minBalance.toFloat())
        val activity = openGiftCards()
        assertEquals("100.00", (activity.findViewById(R.id.coinsView) as TextView).text.toString())
        val email = activity.findViewById(R.id.emailText) as EditText
        assertEquals("Your PayPal email", email.hint.toString())
        val cards = activity.findViewById(R.id.cardsRecycler) as RecyclerView
        assertEquals(5, cards.adapter.itemCount)
        // Choosing card position 1 of the five must switch the email hint.
        tap(cards.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals("Your Skrill email", email.hint.toString())

        assertEquals("You will receive your money in 3 - 7 days!", redeem(activity, "ann.lee+pay@mail.example.com", true))
        assertEquals(0f, coins.coins, 0f)
        assertEquals("0.00", (activity.findViewById(R.id.coinsView) as TextView).text.toString())
        // The expected row is today's date in dd.MM.yyyy form, a space, and the paid amount with a
        // dollar sign.
        val row = SimpleDateFormat("dd.MM.yyyy").format(System.currentTimeMillis()) + " $100.00"
        assertEquals(listOf(row), historyShown())

        // OK goes back to MainActivity; a fresh MainActivity still shows the row.
        val alert = activity.supportFragmentManager.fragments.single { it is AlertDialog }
        alert.view!!.findViewById<View>(R.id.ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(listOf(row), historyShown())
    }

    @Test
    fun noInternetRefuses() {
        coins.setCoins(150f)
        val activity = openGiftCards()
        // Cut after the screen has opened, so the refusal comes from the check made at redeem
        // time.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        assertEquals("No internet connection!", redeem(activity, "ann@mail.com"))
        assertEquals(150f, coins.coins, 0f)
    }

    @Test
    fun tooLittleMoneyRefuses() {
        // One cent below minBalance must be refused and left unchanged.
        coins.setCoins(GiftCardsActivity.minBalance - 0.01f)
        val activity = openGiftCards()
        assertEquals("Not enough money!", redeem(activity, "ann@mail.com"))
        assertEquals(GiftCardsActivity.minBalance - 0.01f, coins.coins, 0f)
    }

    @Test
    fun badEmailRefuses() {
        coins.setCoins(150f)
        val activity = openGiftCards()
        // An address without a dot after the at sign is refused, and no history row is saved.
        assertEquals("Email is not valid!", redeem(activity, "ann@mail"))
        assertEquals(150f, coins.coins, 0f)
        assertEquals(listOf("You have no history yet!"), historyShown())
    }
}
