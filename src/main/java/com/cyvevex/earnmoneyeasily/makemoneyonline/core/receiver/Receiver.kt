/*
 * Runs a repeating gift reminder: when the broadcast fires and the stored notification time has
 * been reached, it posts a notification that opens MainActivity with the "notification" extra. It
 * then writes a new time three hours ahead and arms an alarm that sends this same broadcast at
 * that time, so each firing sets up the next. If the broadcast comes before the stored time, it
 * neither notifies nor reschedules.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core.receiver

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.support.v7.app.NotificationCompat
import com.cyvevex.earnmoneyeasily.makemoneyonline.R
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.MainActivity

class Receiver : BaseReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        println("EXECUTING")

        // A missing key reads as 0L, so the first broadcast always notifies and starts the
        // three-hour chain.
        if (timeChecker.currentTimeMillis() >= preferencesManager.get(
                PreferencesManager.PrefKeys.notificationTimeKey(),
                0L
            )
        ) {
            println("EXECUTING")
            val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val resultIntent = Intent(context, MainActivity::class.java)
            resultIntent.putExtra("notification", true)
            val resultPendingIntent = PendingIntent.getActivity(context, 1, resultIntent, 0)
            val mBuilder = NotificationCompat.Builder(context)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Yor gift is ready! Get your free bonus Cents!")
                .setSmallIcon(R.drawable.coins)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.logo))
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
            val notification = mBuilder.build()
            notificationManager.notify(1, notification)
            // Rescheduling happens only inside this branch, after the notification is posted.
            scheduleNextAlarm(context)
        }
    }

    private fun scheduleNextAlarm(context: Context) {
        // The offset is 3 × 60 × 60 × 1000 = 10,800,000 ms, which is three hours and fits in an
        // Int. The alarm times below read the clock again, so they land at or just after this
        // stored value and the >= check on the next firing still passes.
        val nextAlarmTime = timeChecker.currentTimeMillis() + 3 * 60 * 60 * 1000
        preferencesManager.put(PreferencesManager.PrefKeys.notificationTimeKey(), nextAlarmTime)
        val i = Intent(context, Receiver::class.java)
        // Request code 0 with the same explicit intent matches the previous PendingIntent, and
        // FLAG_UPDATE_CURRENT reuses it, so setting the alarm replaces any pending one instead of
        // adding another.
        val pi: PendingIntent = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // From API 19 onward, set() may deliver late in a batch, so setExact is used there to keep
        // the three-hour spacing. RTC_WAKEUP wakes the device for it.
        if (Build.VERSION.SDK_INT >= 19) {
            alarmManager.setExact(
                AlarmManager.RTC_WAKEUP,
                timeChecker.currentTimeMillis() + 3 * 60 * 60 * 1000,
                pi
            )
        } else {
            alarmManager.set(
                AlarmManager.RTC_WAKEUP,
                timeChecker.currentTimeMillis() + 3 * 60 * 60 * 1000,
                pi
            )
        }
    }


}
