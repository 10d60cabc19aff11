/*
 * Turns each incoming push message into a system notification: onMessageReceived builds an
 * expandable big-text notification from the message's notification payload, makes sure the
 * "Default" channel exists, then posts it.
 */
package ru.tortador.lki.util.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.RemoteMessage

import ru.tortador.lki.R

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // With no notification payload or no title, the app name is shown instead; a missing body
        // becomes empty text.
        val title = message.notification?.title ?: getString(R.string.app_name)
        val text = message.notification?.body ?: ""
        val style = NotificationCompat.BigTextStyle().bigText(text).setBigContentTitle(title)
        val builder = NotificationCompat.Builder(this, "Default")
            .setSmallIcon(R.drawable.ic_push)
            .setColor(resources.getColor(R.color.contrast_green, theme))
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(style)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This runs on every message; creating a channel that already exists with the same values
        // does nothing, so this only ensures the channel is there before notify.
        notificationManager.createNotificationChannel(
            NotificationChannel(
                "Default",
                "Default channel",
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
        // The id comes from the current time, so a later message normally appears beside earlier
        // ones instead of replacing them.
        notificationManager.notify(System.currentTimeMillis().toInt(), builder.build())
    }

}
