/*
 * Foreground Media3 download service that runs the injected DownloadManager's downloads and keeps
 * a progress notification on screen. The Hilt base injects the fields during super.onCreate, and
 * onCreate then replaces the notification helper with one bound to this service and its channel.
 * getForegroundNotification builds from that helper and substitutes a fixed notification whenever
 * the built one lacks a title or text. Since getScheduler returns null, no Scheduler is registered
 * to restart the service when download requirements become met.
 */
package com.zaldedex.soltalia.android.media.download

import android.app.Notification
import androidx.core.app.NotificationCompat
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Scheduler
import com.zaldedex.soltalia.android.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
@UnstableApi
class VideoDownloadService :
    Hilt_VideoDownloadService(FOREGROUND_NOTIFICATION_ID, DownloadService.DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
        CHANNEL_ID, R.string.download_notification_channel_name, 0) {

    @Inject
    lateinit var downloadManagerInstance: DownloadManager

    @Inject
    lateinit var notificationHelper: DownloadNotificationHelper

    override fun getDownloadManager(): DownloadManager {
        return downloadManagerInstance
    }

    override fun getScheduler(): Scheduler? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // This overwrites the helper injected during super.onCreate, so every later notification
        // is built by this instance.
        notificationHelper =
            DownloadNotificationHelper(this, CHANNEL_ID)
    }

    override fun getForegroundNotification(
        downloads: MutableList<Download>,
        notMetRequirements: Int
    ): Notification {
        // Progress for all current downloads is rendered by the helper, with no tap action and no
        // custom message.
        val notification = notificationHelper.buildProgressNotification(
            /* context= */ this,
            /* smallIcon= */ R.drawable.ic_launcher_foreground,
            /* contentIntent= */ null,
            /* message= */ null,
            /* downloads= */ downloads,
            /* notMetRequirements= */ notMetRequirements,
        )

        val title = notification.extras.getCharSequence(Notification.EXTRA_TITLE)
        val text = notification.extras.getCharSequence(Notification.EXTRA_TEXT)

        // If either extra is missing, an ongoing notification with fixed strings on the same
        // channel is returned instead. This way the foreground notification always shows both a
        // title and a text.
        if (title == null || text == null) {
            return NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setContentTitle(getString(R.string.download_in_progress))
                .setContentText(getString(R.string.processing_downloads))
                .setOngoing(true)
                .build()
        }

        return notification
    }

    companion object {
        /**
         * The service reuses this one id, so each update replaces the same foreground
         * notification.
         */
        private const val FOREGROUND_NOTIFICATION_ID = 1
        private const val CHANNEL_ID = "download_channel"
    }
}
