/*
 * Posts a high-priority notification that opens MainActivity with the "claim" extra, but only once
 * the current time has reached the claim-timer deadline kept in preferences; a broadcast that
 * arrives earlier does nothing. Nothing here schedules another broadcast, so the sender decides
 * when this runs again.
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

class ClaimTimerFinishReceiver : BaseReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // A missing key reads as 0L, so with no deadline stored the check passes at once; with a
        // stored deadline of 5000 and a clock at 4999 no notification is posted.
        if (timeChecker.currentTimeMillis() >= preferencesManager.get(PreferencesManager.PrefKeys.claimTimerKey(), 0L)) {
            val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val resultIntent = Intent(context, MainActivity::class.java)
            resultIntent.putExtra("claim", true)
            // Request code 3 keeps this PendingIntent apart from the ones the other receivers
            // build for MainActivity with codes 1, 2 and 4.
            val resultPendingIntent = PendingIntent.getActivity(context, 3, resultIntent, 0)
            val mBuilder = NotificationCompat.Builder(context)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Come back and get your free Cents!")
                .setSmallIcon(R.drawable.coins)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.logo))
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
            val notification = mBuilder.build()
            // Posting again under id 3 replaces any claim notification still shown rather than
            // adding a second one.
            notificationManager.notify(3, notification)
        }
    }


}
