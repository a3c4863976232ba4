/*
 * Posts a high-priority notification that opens MainActivity with the "roulette" extra, once the
 * game cooldown deadline stored in preferences has passed. It compares the clock from timeChecker
 * against that deadline and does nothing if the broadcast arrives early. It schedules no follow-up
 * alarm, so it stays silent until something sends the broadcast again.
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

class GameCooldownReceiver : BaseReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // Treats a missing cooldown key as 0L, so a fresh install passes the check immediately;
        // the comparison is inclusive, so a clock exactly equal to the deadline also notifies.
        if (timeChecker.currentTimeMillis() >= preferencesManager.get(PreferencesManager.PrefKeys.gameCooldownKey(), 0L)) {
            val notificationManager = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val resultIntent = Intent(context, MainActivity::class.java)
            resultIntent.putExtra("roulette", true)
            // Request code 2 pairs with notification id 2 below, keeping this tap target separate
            // from the claim, slots and gift notifications.
            val resultPendingIntent = PendingIntent.getActivity(context, 2, resultIntent, 0)
            val mBuilder = NotificationCompat.Builder(context)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("It's time to play again! Roulette Wheel is ready!")
                .setSmallIcon(R.drawable.coins)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.logo))
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
            val notification = mBuilder.build()
            // Id 2 means a later roulette reminder overwrites an earlier one, and setAutoCancel
            // removes it once tapped.
            notificationManager.notify(2, notification)
        }
    }


}
