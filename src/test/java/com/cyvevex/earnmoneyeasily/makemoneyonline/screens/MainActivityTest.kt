/*
 * Exercises MainActivity's screen behaviour: the drawer, exit confirmation, offers without fill,
 * the rate-us reward, sharing, the no-internet dialog and dialogs that a rotation rebuilds.
 * startController seeds a username, an invite code and two preferences that hold back the share
 * prompt and the invite check before building the activity. Clicks are followed by idle, which
 * advances the main looper's clock so click animations, fragment transactions and posted work
 * finish. Behaviour driven from other threads is awaited with waitFor, and the rate-us countdown
 * with a loop that both idles the looper and sleeps real time.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Looper
import android.support.v4.widget.DrawerLayout
import android.view.View
import android.widget.TextView
import com.cyvevex.earnmoneyeasily.makemoneyonline.R
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.DialogsManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.RateReward
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.AdvAlertDialog
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.AlertDialog
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.BaseDialog
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.NoInternetDialog
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.RateusDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val preferences = PreferencesManager(app)
    private val coins = CoinStorage(app)

    private fun start(): MainActivity = startController().get()

    private fun startController(): ActivityController<MainActivity> {
        // The indexing assignment writes through PreferencesManager's set operator.
        preferences[PreferencesManager.username] = "ann"
        preferences[PreferencesManager.inviteCode] = "ANN1"
        // Keeps the share prompt and the hourly invite check out of the way unless a test wants them.
        preferences[PreferencesManager.PrefKeys.lastShareCoinsKey()] = 1000f
        preferences[PreferencesManager.inviteCheckTime] = Long.MAX_VALUE
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /**
     * Defaults to 700 ms for clicks and dialogs; shorter steps are passed where a test wants many
     * frames.
     */
    private fun idle(millis: Long = 700) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun click(activity: MainActivity, id: Int) {
        activity.findViewById(id).performClick()
        idle()
    }

    /**
     * Covers both the one-button and the two-button message dialog, since both show their text in
     * R.id.alert; null when neither is on screen.
     */
    private fun dialogText(activity: MainActivity): String? =
            activity.supportFragmentManager.fragments.lastOrNull { it is AlertDialog || it is AdvAlertDialog }
                    ?.view?.findViewById<TextView>(R.id.alert)?.text?.toString()

    @Test
    fun drawerShowsUsernameAndCoinsAndOpensFromTheMenuButton() {
        coins.setCoins(1.5f)
        val activity = start()
        assertEquals("ann", (activity.findViewById(R.id.drawerUsername) as TextView).text.toString())
        assertEquals("1.50", (activity.findViewById(R.id.drawerCoins) as TextView).text.toString())
        assertEquals("1.50", activity.coinsView.text.toString())
        click(activity, R.id.back)
        // The drawer slides in while it is drawn.
        val bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)
        repeat(30) { activity.window.decorView.draw(Canvas(bitmap)); idle(50) }
        assertTrue((activity.findViewById(R.id.drawer_layout) as DrawerLayout).isDrawerOpen(activity.findViewById(R.id.drawer_menu)))
        // The add-coins arrow must be turned 180 degrees once the drawer is open.
        assertEquals(180f, activity.findViewById(R.id.addCoinsText).rotation, 0.01f)
    }

    @Test
    fun backAsksBeforeExiting() {
        val activity = start()
        // The first back press only asks; Cancel must leave the activity running.
        activity.onBackPressed()
        idle()
        assertEquals("Do you really want to exit?", dialogText(activity))
        val dialog = activity.supportFragmentManager.fragments.last { it is AdvAlertDialog }
        dialog.view!!.findViewById<View>(R.id.cancel).performClick()
        idle()
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        idle()
        // A second back press brings a new dialog, and OK must finish the activity.
        activity.supportFragmentManager.fragments.last { it is AdvAlertDialog }.view!!.findViewById<View>(R.id.ok).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun offersWithoutFillSayNoOffersAvailable() {
        val activity = start()
        for (id in listOf(R.id.offer_4, R.id.offer_5, R.id.offer_6, R.id.offer_7, R.id.offer_8)) {
            // Each offer button is clicked in turn, and its dialog is closed with OK before the
            // next click.
            click(activity, id)
            assertEquals("No offers available!", dialogText(activity))
            activity.supportFragmentManager.fragments.last { it is AlertDialog }.view!!.findViewById<View>(R.id.ok).performClick()
            idle()
        }
    }

    @Test
    fun rateUsRewardsAfterTheCountdown() {
        // minBalance / 20 must equal 5 by the first assertion below, and the rating reward must
        // bring it to 10.
        coins.setCoins(GiftCardsActivity.minBalance / 20f)
        // Built directly rather than through startController, so none of the preferences seeded
        // there are set here.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // A second start within the ten seconds restarts the one countdown.
        repeat(2) {
            click(activity, R.id.rateUs)
            val dialog = activity.supportFragmentManager.fragments.last { it is RateusDialog }
            // OK starts the countdown; the second round starts it again.
            dialog.view!!.findViewById<View>(R.id.ok).performClick()
            idle()
        }
        // Coming back before the 10-second countdown ends gives nothing.
        controller.pause().resume()
        assertEquals(5f, coins.coins, 0.001f)
        // 21 rounds of 500 ms looper time plus 500 ms of real sleep pass 10.5 s on both the looper
        // clock and the wall clock.
        repeat(21) { idle(500); Thread.sleep(500) }
        controller.pause().resume()
        assertEquals(10f, coins.coins, 0.001f)
        // After paying, the rate button hides and the rated flag is stored.
        assertEquals(View.GONE, activity.findViewById(R.id.rateUs).visibility)
        assertTrue(preferences[PreferencesManager.PrefKeys.ratedKey(), false])
        // One rating pays once.
        controller.pause().resume()
        assertEquals(10f, coins.coins, 0.001f)
    }

    @Test
    fun rateUsUnderTheThresholdAsksForStars() {
        val activity = start()
        // With the balance left at its default the rate button asks for stars instead of starting
        // the countdown.
        click(activity, R.id.rateUs)
        assertEquals("Please, rate us 5 stars!", dialogText(activity))
    }

    @Test
    fun shareSendsTheInviteCode() {
        val activity = start()
        click(activity, R.id.share)
        // Robolectric records the chooser intent instead of showing it.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The shared text sits in the Intent that the chooser wraps under EXTRA_INTENT.
        val text = (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.contains("Here is my invite code: ANN1 "))
    }

    @Test
    fun sharePromptComesOnceCoinsGrewBySix() {
        // Last share mark 1 and coins 7 give a growth of 6, which must bring up the prompt and
        // move the stored mark to 7.
        preferences[PreferencesManager.PrefKeys.lastShareCoinsKey()] = 1f
        coins.setCoins(7f)
        // Set here because this test builds the activity without startController, whose seeding
        // would write 1000 over the share mark.
        preferences[PreferencesManager.inviteCode] = "ANN1"
        preferences[PreferencesManager.inviteCheckTime] = Long.MAX_VALUE
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertEquals("Share your personal promocode: ANN1 with someone and get FREE Cents?", dialogText(activity))
        assertEquals(7f, preferences[PreferencesManager.PrefKeys.lastShareCoinsKey(), 0f], 0.001f)
    }

    @Test
    fun lostConnectionShowsNoInternetDialogUntilItReturns() {
        val activity = start()
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // Kept so the same network info can be restored afterwards.
        val network = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        // waitFor polls until the dialog has been added and returns it.
        val dialog = waitFor { activity.supportFragmentManager.fragments.firstOrNull { it is NoInternetDialog } }
        connectivity.setActiveNetworkInfo(network)
        // Gives null while the dialog is still added, so waitFor keeps polling until it has been
        // removed.
        waitFor { if (dialog.isAdded) null else true }
        assertFalse(activity.isFinishing)
        // The watch goes on: a second loss on the same screen shows the dialog again.
        connectivity.setActiveNetworkInfo(null)
        // The identity check requires a new dialog instance, not the one that was removed.
        waitFor { activity.supportFragmentManager.fragments.firstOrNull { it is NoInternetDialog && it !== dialog } }
    }

    @Test
    fun noInternetDialogCallsBackOnTheMainThread() {
        val activity = start()
        val onMain = mutableListOf<Boolean>()
        // Records, on each call, whether the callback ran on the main looper.
        DialogsManager().showNoInternetDialog(activity.supportFragmentManager) { onMain += Looper.myLooper() == Looper.getMainLooper() }
        // firstOrNull stays null until the callback has run.
        waitFor { onMain.firstOrNull() }
        assertEquals(listOf(true), onMain)
    }

    @Test
    fun dialogsShownAtARotationCloseInsteadOfCrashing() {
        val controller = startController()
        val activity = controller.get()
        val fm = activity.supportFragmentManager
        val dialogs = DialogsManager()
        // Offline, so the no-internet dialog stays open until the rotation.
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val network = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // Offline first, so the no-internet dialog shown below does not close before the rotation.
        connectivity.setActiveNetworkInfo(null)
        dialogs.showMessage(fm, "a") {}
        dialogs.showConfirmDialog(fm, "b", {}, {})
        dialogs.showConfirm(fm, null, {}, {})
        // RateReward gets the real rate button from the screen along with the shared preferences,
        // coins and dialogs manager.
        dialogs.showRateDialog(fm, RateReward(preferences, coins, dialogs, activity, activity.findViewById(R.id.rateUs)))
        dialogs.showNoInternetDialog(fm) {}
        dialogs.showLoginDialog(fm) {}
        dialogs.showRegisterDialog(fm) {}
        dialogs.showWelcomeDialog(fm) {}
        idle()
        // Counting distinct classes checks that eight different dialog kinds are on screen, not
        // merely eight fragments.
        assertEquals(8, fm.fragments.filterIsInstance<BaseDialog>().map { it.javaClass }.toSet().size)
        // The system rebuilds them with the screen; they have lost their callbacks and close.
        connectivity.setActiveNetworkInfo(network)
        // The network is restored first, so the rebuilt screen starts online.
        controller.recreate()
        idle()
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is BaseDialog })
    }

    @Test
    fun noInternetDialogExitClosesTheActivity() {
        val activity = start()
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val dialog = waitFor { activity.supportFragmentManager.fragments.firstOrNull { it is NoInternetDialog } }
        dialog.view!!.findViewById<View>(R.id.exit).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    /** Waits up to a minute for a slow machine, and returns as soon as [check] gives a value. */
    private fun <T : Any> waitFor(check: () -> T?): T {
        // Up to 60 s of wall time; each round idles 100 ms of looper time and sleeps 50 ms so work
        // from other threads can post back.
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            idle(100)
            check()?.let { return it }
            Thread.sleep(50)
        }
        // An AssertionError fails the test the same way a failed assertion does.
        throw AssertionError("timed out")
    }
}
