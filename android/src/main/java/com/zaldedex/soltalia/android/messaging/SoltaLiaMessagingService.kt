/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification payload with a
 * non-empty body into system notifications. The optional "link" data entry decides what a tap
 * opens: a view intent for that URI, or SplashActivity when the link is absent or building its
 * intent throws. showNotification makes sure the channel exists on Android O and later, then posts
 * with an id derived from the clock.
 */
package com.zaldedex.soltalia.android.messaging

import channels.ChannelFactory
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.net.toUri
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zaldedex.soltalia.android.R
import com.zaldedex.soltalia.android.ui.features.splash.SplashActivity

class SoltaLiaMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // An absent key yields null, which leads to the SplashActivity branch.
        val link = remoteMessage.data["link"]

        // Data-only messages produce no notification at all. A missing title falls back to the app
        // name.
        remoteMessage.notification?.let { notification ->
            val title = notification.title ?: getString(R.string.app_name)
            val body = notification.body

            // A null or empty body suppresses the notification even when a link is present.
            if (!body.isNullOrEmpty()) {
                // Truncating millis to Int can be negative; for example, 1_700_000_000_000 becomes
                // -807049216. Distinct request codes keep the PendingIntents of different messages
                // from matching one another.
                val requestCode = System.currentTimeMillis().toInt()

                val pendingIntent = if (!link.isNullOrEmpty()) {
                    // Any exception while building the link intent or its PendingIntent falls
                    // through to the SplashActivity intent below.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, link.toUri()).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        // FLAG_IMMUTABLE supplies the mutability flag required when targeting
                        // Android 12 or later. FLAG_ONE_SHOT lets the intent fire only once.
                        PendingIntent.getActivity(
                            this,
                            requestCode,
                            intent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
                        )
                    } catch (_: Exception) {
                        val fallbackIntent = Intent(this, SplashActivity::class.java).apply {
                            // CLEAR_TOP with SINGLE_TOP brings an existing SplashActivity forward
                            // through onNewIntent instead of stacking a second copy. This intent
                            // carries no "link" extra, so handleDeepLink starts nothing for it.
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        PendingIntent.getActivity(
                            this,
                            requestCode,
                            fallbackIntent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }
                } else {
                    val fallbackIntent = Intent(this, SplashActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // This is the same SplashActivity target as the catch branch, used when no
                    // link was sent.
                    PendingIntent.getActivity(
                        this,
                        requestCode,
                        fallbackIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }

                // A notification is posted only when a PendingIntent was obtained.
                pendingIntent?.let {
                    showNotification(title = title, message = body, pendingIntent = it)
                }
            }
        }
    }

    private fun showNotification(
        title: String,
        message: String,
        pendingIntent: PendingIntent
    ) {
        // The builder and the created channel use the same id, so the notification lands on that
        // channel.
        val channelId = getString(R.string.default_notification_channel_id)
        // On Android O and later the channel's own sound setting applies. The builder's sound
        // matters only on older versions.
        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setSound(sound)
            .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Creating a channel whose id already exists does not reset settings the user changed, so
        // calling this on every message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = ChannelFactory.createChannel(
                channelId,
                getString(R.string.default_notification_channel_name)
            )
            notificationManager.createNotificationChannel(channel)
        }

        // Each message gets its own id, so a new one does not replace the one still shown.
        notificationManager.notify(System.currentTimeMillis().toInt(), notificationBuilder.build())
    }
}
