/*
 * Room entity for a watched video, keyed by title, so recording the same title again targets the
 * same row; watchedAt defaults to creation time.
 */
package com.zaldedex.soltalia.android.data.local.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "watch_history_videos")
data class WatchHistoryVideo(
    @PrimaryKey
    var title: String,
    var mainImageUrl: String?,
    var videoUrl: String,
    var type: String?,
    var publishedDate: String?,
    var watchedAt: java.util.Date = java.util.Date()
) {
    /**
     * Room does not persist these flags; they hold in-memory state only.
     */
    @Ignore
    var isDownloaded: Boolean = false

    @Ignore
    var isFavorite: Boolean = false
}
