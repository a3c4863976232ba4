/*
 * Checks what launching the app does before any login and what a stored login does. The first test
 * relies on MyApplication having run at startup: its two alarms and the next claim time must
 * already be in place before StartActivity is built, and the start screen must show its two
 * buttons and start nothing. The second stores a login and a password, after which StartActivity
 * must open MainActivity and finish itself.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.screens

import android.app.AlarmManager
import android.widget.Button
import com.cyvevex.earnmoneyeasily.makemoneyonline.R
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.MyApplication
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.receiver.ClaimTimerFinishReceiver
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.receiver.Receiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartActivityTest {

    @Test
    fun startShowsLoginAndRegister() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyApplication)
        // The start arms the 3-hour reminder and, on a first launch, the first claim 30 minutes on.
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        // Sorting both lists makes the check ignore the order in which the alarms were armed,
        // while still requiring exactly these two.
        assertEquals(listOf(Receiver::class.java.name, ClaimTimerFinishReceiver::class.java.name).sorted(),
                alarms.map { shadowOf(it.operation).savedIntent.component!!.className }.sorted())
        val nextClaim = PreferencesManager(app)[PreferencesManager.PrefKeys.NEXT_CLAIM_TIME, 0L] - System.currentTimeMillis()
        // Between 29 and 30 minutes, leaving up to a minute for the time between storing the claim
        // time and reading it.
        assertTrue(nextClaim in 29 * 60_000L..30 * 60_000L)
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        assertEquals("Login", (activity.findViewById(R.id.login) as Button).text.toString())
        assertEquals("Register", (activity.findViewById(R.id.register) as Button).text.toString())
        // Null means the start screen launched nothing while no credentials were stored.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun storedLoginOpensMainActivity() {
        val preferences = PreferencesManager(RuntimeEnvironment.getApplication())
        preferences[PreferencesManager.loginKey] = "ann"
        preferences[PreferencesManager.passwordKey] = "secret"
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
