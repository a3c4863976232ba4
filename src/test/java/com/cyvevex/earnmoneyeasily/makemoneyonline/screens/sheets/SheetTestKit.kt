package com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.support.v4.app.DialogFragment
import android.view.View
import android.widget.TextView
import com.cyvevex.earnmoneyeasily.makemoneyonline.R
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.MyApplication
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.CoinStorage
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.MainActivity
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.AdvAlertDialog
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.dialogs.AlertDialog
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Shared steps of the game tests: MainActivity, clicks with animations run out, shown dialog texts. */
object SheetTestKit {
    /**
     * Each access builds a new instance, so every read goes to current storage rather than an
     * earlier object.
     */
    val app get() = RuntimeEnvironment.getApplication() as MyApplication
    val prefs get() = PreferencesManager(app)
    val coins get() = CoinStorage(app)

    fun main(extra: String? = null): MainActivity {
        val intent = Intent(app, MainActivity::class.java)
        // The extra's name is the key and its value is true. For example, main("slots") opens that
        // sheet on start.
        if (extra != null) intent.putExtra(extra, true)
        // Idling runs the work the activity posted during start before the test touches it.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }
    }

    /** Runs the main looper for the given time (animations, delays, coroutines posted to Main). */
    fun idle(ms: Long = 1000) {
        val looper = shadowOf(Looper.getMainLooper())
        var left = ms
        // 50 ms steps advance animations frame by frame, and the 2 ms real sleep lets background
        // threads run. 1000 ms gives 20 steps, and any remainder rounds up to a whole step.
        while (left > 0) { looper.idleFor(Duration.ofMillis(50)); Thread.sleep(2); left -= 50 }
        // Runs tasks that are due now, after the last step.
        looper.idle()
    }

    /** Runs the main looper and lets background coroutines run (real time) until [done] holds. */
    fun until(timeoutMs: Long = 10000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            // A timeout returns false rather than throwing, so callers can assert either outcome.
            if (System.currentTimeMillis() > end) return false
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20)
        }
        return true
    }

    fun click(view: View, ms: Long = 1000) { view.performClick(); idle(ms) }

    fun click(activity: MainActivity, id: Int) = click(activity.findViewById(id) as View)

    /**
     * Fails unless exactly one sheet of that type is shown.
     */
    inline fun <reified T : DialogFragment> sheet(activity: MainActivity): T =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().single()

    /** Texts of the message dialogs shown now, oldest first. */
    fun dialogTexts(activity: MainActivity): List<String> =
        activity.supportFragmentManager.fragments
            .filter { it is AlertDialog || it is AdvAlertDialog }
            .mapNotNull { (it.view?.findViewById(R.id.alert) as TextView?)?.text?.toString() }

    fun lastDialog(activity: MainActivity) = dialogTexts(activity).lastOrNull()

    /** Alarms armed for the given receiver, as trigger times. */
    fun alarmsFor(receiver: Class<*>): List<Long> =
        shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
            .filter { shadowOf(it.operation).savedIntent.component?.className == receiver.name }
            .map { it.triggerAtMs }

    /** Presses ok (or cancel) on the newest message dialog. */
    fun answer(activity: MainActivity, ok: Boolean = true) {
        // The newest dialog is the last matching fragment in the manager's list.
        val d = activity.supportFragmentManager.fragments.last { it is AlertDialog || it is AdvAlertDialog }
        click(d.view!!.findViewById(if (ok) R.id.ok else R.id.cancel) as View)
    }
}
