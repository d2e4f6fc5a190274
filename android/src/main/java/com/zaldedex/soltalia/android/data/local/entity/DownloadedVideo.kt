/*
 * Row of downloaded_videos keyed by title, so two downloads with the same title cannot coexist.
 * addedAt defaults to creation time and orders the list.
 */
package com.zaldedex.soltalia.android.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "downloaded_videos")
data class DownloadedVideo(
    @PrimaryKey val title: String,
    val mainImageUrl: String,
    val videoUrl: String,
    val type: String?,
    val publishedDate: String?,
    val path : String?,
    val addedAt: Date = Date()
)
