/*
 * Drives the account flows end to end in Robolectric. Each test starts a local HTTP API server on
 * port 8765, clicks through StartActivity, MainActivity and their dialogs, then checks the alert
 * text shown, the stored preferences, CoinStorage and the server's own records. Screen helpers
 * find the dialog on top by the empty tag and pump the main looper until a condition holds. Server
 * helpers POST form fields straight to the endpoints to seed or read state.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import apistub.ApiServer
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.MainActivity
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.StartActivity
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.AlertDialog
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.LoginDialog
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.LogoutDialog
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.PromocodeDialog
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.SignupDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/** Jobs 2, 3, 4, 14 and 18 through the app's screens against the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountsTest {

    /**
     * Built lazily on first use inside a test, once the Robolectric application is available.
     */
    private val prefs by lazy { PreferencesManager(RuntimeEnvironment.getApplication()) }
    private val coins by lazy { CoinStorage(RuntimeEnvironment.getApplication()) }

    /**
     * Started before and stopped after each test; post() below targets the same port.
     */
    @Before fun startServer() = ApiServer.start(8765)

    @After fun stopServer() = ApiServer.stop()

    /**
     * Sign-up stores the login, the password and the server's invite code locally, then the
     * welcome alert leads to PromocodeDialog; skipping it opens MainActivity.
     */
    @Test fun signUpStoresTheAccountAndWelcomes() {
        val start = signUp("alice", "secret")
        assertEquals("You've been successfully signed up!", alertText(start))
        assertEquals("alice", prefs[PreferencesManager.loginKey, ""])
        assertEquals("secret", prefs[PreferencesManager.passwordKey, ""])
        assertEquals(inviteCode("alice"), prefs[PreferencesManager.PrefKeys.promoCodeKey(), ""])
        press(top<AlertDialog>(start), R.id.ok)
        press(top<PromocodeDialog>(start), R.id.skip)
        assertStarted(start, MainActivity::class.java)
    }

    /**
     * Log-in to an account created directly on the server shows the success alert and, after OK,
     * goes straight to MainActivity with no invite dialog.
     */
    @Test fun logInStoresTheAccountAndOpensMain() {
        post("signup", "user" to "bob", "pass" to "pw")
        val start = logIn("bob", "pw")
        assertEquals("You've been sucessfully logged in!", alertText(start))
        assertEquals("bob", prefs[PreferencesManager.username, ""])
        assertEquals(inviteCode("bob"), prefs[PreferencesManager.inviteCode, ""])
        press(top<AlertDialog>(start), R.id.ok)
        assertStarted(start, MainActivity::class.java)
    }

    /**
     * The owner's code is worth 200 thousandths: the newcomer gets 200 × 0.001 = $0.2 in
     * CoinStorage, and the server's invitecoins for the owner reports 200.
     */
    @Test fun anotherUsersInviteCodeGivesTwentyCents() {
        post("signup", "user" to "owner", "pass" to "pw")
        val start = signUp("newbie", "pw")
        press(top<AlertDialog>(start), R.id.ok)
        fill(top<PromocodeDialog>(start), R.id.code to inviteCode("owner"))
        press(top<PromocodeDialog>(start), R.id.enter)
        assertEquals("You got $0.2!", alertText(start))
        assertEquals(0.2f, coins.coins, 0.0001f)
        assertTrue(post("invitecoins", "user" to "owner", "pass" to "pw").contains("\"coins\":200"))
        press(top<AlertDialog>(start), R.id.ok)
        assertStarted(start, MainActivity::class.java)
    }

    /**
     * Log-out clears the account keys and the coins but keeps gameCooldown (123) and streakCount
     * (4), then returns to StartActivity.
     */
    @Test fun logOutKeepsOnlyTheListedValues() {
        storeAccount("eve", "pw")
        prefs[PreferencesManager.gameCooldown] = 123L
        prefs[PreferencesManager.streakCount] = 4
        coins.add(3f)
        val main = openMain()
        main.findViewById(R.id.logOut).performClick()
        waitFor { top<LogoutDialog>(main) != null }
        press(top<LogoutDialog>(main), R.id.ok)
        assertEquals("", prefs[PreferencesManager.loginKey, ""])
        assertEquals("", prefs[PreferencesManager.passwordKey, ""])
        assertEquals("", prefs[PreferencesManager.inviteCode, ""])
        assertEquals(123L, prefs[PreferencesManager.gameCooldown, 0L])
        assertEquals(4, prefs.get<Int>(PreferencesManager.streakCount, 0))
        assertEquals(0f, coins.coins, 0f)
        assertStarted(main, StartActivity::class.java)
    }

    /**
     * A coinsSyncTime of 1 is long past, so the first launch uploads 1.5 and schedules the next
     * sync about three minutes ahead; 170–180 s allows for the time the test took. The second
     * launch comes before that time, so the server keeps 1.5 despite the local 2.
     */
    @Test fun coinsAreSavedOnceEveryThreeMinutes() {
        storeAccount("dave", "pw")
        coins.setCoins(1.5f)
        prefs[PreferencesManager.PrefKeys.coinsSyncTime()] = 1L
        Robolectric.buildActivity(StartActivity::class.java).setup()
        waitFor { savedData("dave") == "1.5" }
        val next = prefs[PreferencesManager.PrefKeys.coinsSyncTime(), 0L] - System.currentTimeMillis()
        assertTrue(next in 170000L..180000L)
        coins.setCoins(2f)
        Robolectric.buildActivity(StartActivity::class.java).setup()
        idle(500)
        assertEquals("1.5", savedData("dave"))
    }

    /**
     * Two entries of the stored user's code add 2 × 200 = 400 thousandths, shown as $0.4, and the
     * next check moves about an hour out; 3,590,000 ms leaves ten seconds of slack.
     */
    @Test fun hourlyInviteCheckCreditsCoinsTimesAThousandth() {
        storeAccount("carol", "pw")
        post("checkinvite", "code" to inviteCode("carol"))
        post("checkinvite", "code" to inviteCode("carol"))
        val main = openMain()
        waitFor { top<AlertDialog>(main) != null }
        assertEquals("Someone entered your invite code! You got $0.4!", alertText(main))
        assertEquals(0.4f, coins.coins, 0.0001f)
        assertTrue(prefs[PreferencesManager.inviteCheckTime, 0L] > System.currentTimeMillis() + 3590000)
    }

    /**
     * A second sign-up under a taken name shows the server's message and stores no login.
     */
    @Test fun takenNameIsRefused() {
        post("signup", "user" to "alice", "pass" to "first")
        val start = signUp("alice", "second")
        assertEquals("This username is already taken!", alertText(start))
        assertEquals("", prefs[PreferencesManager.loginKey, ""])
    }

    /**
     * A refused log-in leaves the password key empty.
     */
    @Test fun wrongPasswordIsRefused() {
        post("signup", "user" to "bob", "pass" to "pw")
        val start = logIn("bob", "nope")
        assertEquals("Wrong username or password!", alertText(start))
        assertEquals("", prefs[PreferencesManager.passwordKey, ""])
    }

    @Test fun emptyFieldGetsAMessage() {
        val start = logIn("bob", "")
        assertEquals("Please, enter your username and password!", alertText(start))
    }

    /**
     * An unknown code shows the server's error. The user's own code is refused locally by a
     * case-insensitive match with the stored promo code. Neither attempt changes the local coins
     * or the user's invitecoins on the server.
     */
    @Test fun unknownOrOwnInviteCodeGivesNothing() {
        val start = signUp("frank", "pw")
        press(top<AlertDialog>(start), R.id.ok)
        fill(top<PromocodeDialog>(start), R.id.code to "NOSUCH")
        press(top<PromocodeDialog>(start), R.id.enter)
        assertEquals("Unknown invite code!", alertText(start))
        // OK closes the error and uncovers the still-open PromocodeDialog for a second try.
        press(top<AlertDialog>(start), R.id.ok)
        fill(top<PromocodeDialog>(start), R.id.code to inviteCode("frank"))
        press(top<PromocodeDialog>(start), R.id.enter)
        assertEquals("You can't enter your own invite code!", alertText(start))
        assertEquals(0f, coins.coins, 0f)
        assertTrue(post("invitecoins", "user" to "frank", "pass" to "pw").contains("\"coins\":0"))
    }

    // --- helpers: the app's screens ---

    private fun openDialog(button: Int): StartActivity {
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        start.findViewById(button).performClick()
        // Returns once some dialog is on top; callers then cast it to the type they expect.
        waitFor { start.supportFragmentManager.findFragmentByTag("") != null }
        return start
    }

    private fun signUp(user: String, pass: String): StartActivity {
        val start = openDialog(R.id.register)
        fill(top<SignupDialog>(start), R.id.username to user, R.id.password to pass)
        press(top<SignupDialog>(start), R.id.signup)
        return start
    }

    private fun logIn(user: String, pass: String): StartActivity {
        val start = openDialog(R.id.login)
        fill(top<LoginDialog>(start), R.id.username to user, R.id.password to pass)
        press(top<LoginDialog>(start), R.id.login)
        return start
    }

    /**
     * Seeds a logged-in state without the UI: it creates the account on the server and writes the
     * login, password and invite code keys directly.
     */
    private fun storeAccount(user: String, pass: String) {
        post("signup", "user" to user, "pass" to pass)
        prefs[PreferencesManager.loginKey] = user
        prefs[PreferencesManager.passwordKey] = pass
        prefs[PreferencesManager.inviteCode] = inviteCode(user)
    }

    /** The launcher goes on to MainActivity when an account is stored; open it as it asks. */
    private fun openMain(): MainActivity {
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // Robolectric records started activities instead of launching them, so the recorded intent
        // is used to build MainActivity here.
        val intent: Intent = shadowOf(start).nextStartedActivity
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** The dialog shown last (DialogsManager shows each under the tag ""). */
    private inline fun <reified T> top(activity: AppCompatActivity): T? =
            activity.supportFragmentManager.findFragmentByTag("") as? T

    /**
     * Sets text on EditTexts in the dialog's view; the dialog and its view must already exist, or
     * !! throws.
     */
    private fun fill(dialog: android.support.v4.app.Fragment?, vararg fields: Pair<Int, String>) =
            fields.forEach { dialog!!.view!!.findViewById<EditText>(it.first).setText(it.second) }

    /** Clicks a dialog button, then waits until the dialog on top has changed. */
    private fun press(dialog: android.support.v4.app.Fragment?, button: Int) {
        dialog!!.view!!.findViewById<View>(button).performClick()
        val activity = dialog.activity as AppCompatActivity
        // Done when the activity finishes, or when another fragment (or none) is under the tag.
        // The check uses identity because a dialog of the same type may come back.
        waitFor { activity.isFinishing || top<Any>(activity) !== dialog }
    }

    /**
     * Waits for an AlertDialog on top, then returns the text of its alert view; it times out if
     * the dialog shown is of another type.
     */
    private fun alertText(activity: AppCompatActivity): String {
        waitFor { top<AlertDialog>(activity) != null }
        return top<AlertDialog>(activity)!!.view!!.findViewById<TextView>(R.id.alert).text.toString()
    }

    private fun assertStarted(from: Activity, screen: Class<*>) {
        // The started activity is checked only once the source screen finishes;
        // nextStartedActivity consumes the recorded intent.
        waitFor { from.isFinishing }
        assertEquals(screen.name, shadowOf(from).nextStartedActivity.component!!.className)
    }

    /**
     * Advances the main looper by 50 ms of scheduled time per step while real time passes, so
     * posted callbacks and replies from the network threads both get handled.
     */
    private fun idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * Retrofit's callbacks and the click animations run on the main looper: run it until done (at
     * least once, so that Butterknife's click debounce is re-armed).
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        do {
            assertTrue("timed out", System.currentTimeMillis() < end)
            idle(20)
        } while (!done())
    }

    // --- helpers: the server, asked directly ---

    private fun post(endpoint: String, vararg form: Pair<String, String>): String {
        // Posts URL-encoded form fields to <endpoint>.php and returns the raw body; values are
        // encoded, but keys are used as given.
        val connection = URL("http://localhost:8765/$endpoint.php").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { out ->
            out.write(form.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }.toByteArray())
        }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }

    /**
     * Pulls the \w+ code out of the getinvite JSON; !! fails the test when no code is found.
     */
    private fun inviteCode(user: String) = Regex("\"code\":\"(\\w+)\"").find(post("getinvite", "user" to user))!!.groupValues[1]

    /**
     * Reads userdata from getdata with password pw, the password storeAccount gets in the test
     * that uses this; null when absent.
     */
    private fun savedData(user: String) = Regex("\"userdata\":\"([^\"]*)\"").find(post("getdata", "user" to user, "pass" to "pw"))?.groupValues?.get(1)
}
