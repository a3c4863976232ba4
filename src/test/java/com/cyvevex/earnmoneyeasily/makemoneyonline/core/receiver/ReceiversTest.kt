/*
 * Checks each notification receiver against the due time stored in preferences. postsWhenDue
 * broadcasts once with the time an hour ahead, when nothing may be posted, and once with it a
 * second past, when the receiver's notification must appear and its tap must open MainActivity
 * with a true boolean extra. The claim timer, roulette cooldown, slots cooldown and reminder
 * receivers each get their own notification id and extra. The reminder test also checks that the
 * next reminder is stored and armed about three hours ahead, that opening MainActivity from its
 * tap credits 0.02 once and clears notification 1, and that a rotation does not pay again.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core.receiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager.PrefKeys
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.MainActivity
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.alarmsFor
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.app
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.coins
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.idle
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.lastDialog
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.sheets.SheetTestKit.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReceiversTest {
    /**
     * A getter, so each read goes to the notification service of the current application rather
     * than a value captured earlier.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** Broadcasts to [receiver] before and after the time stored under [key]; checks notification [id] and its tap. */
    private fun postsWhenDue(receiver: BroadcastReceiver, key: String, id: Int, extra: String) {
        // One hour ahead is not yet due, so notification id must stay absent after this broadcast.
        prefs.put(key, System.currentTimeMillis() + 3600_000)
        receiver.onReceive(app, Intent(app, receiver.javaClass))
        assertNull(notifications.getNotification(id))
        // One second in the past makes the time due, so the second broadcast must post
        // notification id.
        prefs.put(key, System.currentTimeMillis() - 1000)
        receiver.onReceive(app, Intent(app, receiver.javaClass))
        // savedIntent is the Intent held by the notification's PendingIntent, which is what a tap
        // would launch.
        val tap = shadowOf(notifications.getNotification(id).contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertTrue(tap.getBooleanExtra(extra, false))
    }

    @Test fun claimTimer() = postsWhenDue(ClaimTimerFinishReceiver(), PrefKeys.claimTimerKey(), 3, "claim")

    @Test fun gameCooldown() = postsWhenDue(GameCooldownReceiver(), PrefKeys.gameCooldownKey(), 2, "roulette")

    @Test fun slotsCooldown() = postsWhenDue(SlotsCooldownReceiver(), PrefKeys.slotsCooldownKey(), 4, "slots")

    @Test
    fun reminderArmsNextAndItsTapGivesTwoCents() {
        // MyApplication armed the first reminder three hours ahead.
        val first = prefs.get(PrefKeys.nextAlarmTimeKey(), 0L)
        // One minute of tolerance around now plus three hours; a value stored ten seconds before
        // this check still passes.
        assertTrue(Math.abs(first - System.currentTimeMillis() - 3 * 3600_000) < 60_000)
        postsWhenDue(Receiver(), PrefKeys.notificationTimeKey(), 1, "notification")
        val next = prefs.get(PrefKeys.nextAlarmTimeKey(), 0L)
        assertTrue(Math.abs(next - System.currentTimeMillis() - 3 * 3600_000) < 60_000)
        // alarmsFor gives trigger times of alarms aimed at Receiver; one must lie within a second
        // of the stored next time.
        assertTrue(alarmsFor(Receiver::class.java).any { Math.abs(it - next) < 1000 })

        // The launch intent carries the same extra as the notification tap, and idle lets the
        // dialog and the payment run.
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("notification", true)).setup().also { idle() }
        assertEquals("You got \$0.02!", lastDialog(controller.get()))
        assertEquals(0.02f, coins.coins, 1e-6f)
        assertNull(notifications.getNotification(1))
        // A rotation rebuilds the screen with the same extra: the bonus is not paid again.
        controller.recreate()
        idle()
        assertEquals(0.02f, coins.coins, 1e-6f)
    }
}
