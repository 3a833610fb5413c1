/*
 * Builds an ongoing notification on the channel main, which the user cannot swipe away. On Android
 * 8 and later, the channel must exist before use, so it is created on every call; creating it
 * again does not add a second channel. getInstance makes a new helper each time, holding the
 * context it is given.
 */
package com.ixtevo.emergencycall.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat

class NotificationUtils private constructor(private val context: Context) {

    fun getMainNotification(ticker: String, title: String, content: String, intent: PendingIntent, smallIcon: Int): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel(MAIN_CHANNEL, "应急119", NotificationManager.IMPORTANCE_LOW))
        }
        return NotificationCompat.Builder(context, MAIN_CHANNEL)
            .setTicker(ticker)
            .setContentTitle(title)
            .setContentText(content)
            .setContentIntent(intent)
            .setSmallIcon(smallIcon)
            .setOngoing(true)
            .build()
    }

    companion object {
        private const val MAIN_CHANNEL = "main"

        @JvmStatic
        fun getInstance(context: Context): NotificationUtils {
            return NotificationUtils(context)
        }
    }
}
