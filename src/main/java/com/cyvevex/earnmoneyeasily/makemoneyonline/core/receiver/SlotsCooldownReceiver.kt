/*
 * Posts a high-priority notification that opens MainActivity with the "slots" extra, once the
 * slots cooldown deadline stored in preferences has been reached. An earlier broadcast is ignored,
 * and no new alarm is set here, so the next reminder depends on whoever sends the broadcast again.
 */
package com.cyvevex.earnmoneyeasily.makemoneyonline.core.receiver

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.support.v7.app.NotificationCompat
import com.cyvevex.earnmoneyeasily.makemoneyonline.R
import com.cyvevex.earnmoneyeasily.makemoneyonline.core.actions.PreferencesManager
import com.cyvevex.earnmoneyeasily.makemoneyonline.screens.MainActivity

class SlotsCooldownReceiver : BaseReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // The default of 0L means that with no deadline saved the notification goes out at once;
        // with a deadline of 2000 and a clock at 2000 it also fires, since the comparison is
        // inclusive.
        if (timeChecker.currentTimeMillis() >= preferencesManager.get(PreferencesManager.PrefKeys.slotsCooldownKey(), 0L)) {
            val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val resultIntent = Intent(context, MainActivity::class.java)
            resultIntent.putExtra("slots", true)
            // Request code 4 keeps this PendingIntent distinct from the ones built with codes 1, 2
            // and 3 in the other receivers.
            val resultPendingIntent = PendingIntent.getActivity(context, 4, resultIntent, 0)
            val mBuilder = NotificationCompat.Builder(context)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("It's time to play again! Hot Slots are ready!")
                .setSmallIcon(R.drawable.coins)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.logo))
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
            val notification = mBuilder.build()
            // Id 4 means a new slots reminder replaces an old one still on screen, and tapping it
            // dismisses it through setAutoCancel.
            notificationManager.notify(4, notification)
        }
    }


}
