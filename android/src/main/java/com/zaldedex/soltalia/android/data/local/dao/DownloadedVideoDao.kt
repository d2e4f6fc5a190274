/*
 * Reads and writes the downloaded_videos table. The list, title and isDownloaded queries return
 * Flows that Room re-emits whenever the table changes. Lookups, inserts and deletes are suspend
 * calls. Rows are keyed by title, but the URL lookup and the delete match on videoUrl.
 */
package com.zaldedex.soltalia.android.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zaldedex.soltalia.android.data.local.entity.DownloadedVideo
import kotlinx.coroutines.flow.Flow

@Dao
interface DownloadedVideoDao {
    @Query("SELECT * FROM downloaded_videos ORDER BY addedAt DESC")
    fun getAllDownloadedVideos(): Flow<List<DownloadedVideo>>

    @Query("SELECT title FROM downloaded_videos")
    fun getAllDownloadedVideosTitleList(): Flow<List<String>>

    /**
     * videoUrl is not the key, so several rows may match; LIMIT 1 without ORDER BY returns any one
     * of them, and null when none match.
     */
    @Query("SELECT * FROM downloaded_videos WHERE videoUrl = :url LIMIT 1")
    suspend fun getDownloadedVideoByUrl(url: String): DownloadedVideo?

    @Query("SELECT * FROM downloaded_videos WHERE title = :videoTitle LIMIT 1")
    suspend fun getDownloadedVideoByTitle(videoTitle: String): DownloadedVideo?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDownloadedVideo(downloadedVideo: DownloadedVideo)

    /**
     * Deletes every row with this URL; does nothing when none match.
     */
    @Query("DELETE FROM downloaded_videos WHERE videoUrl = :videoUrl")
    suspend fun deleteDownloadedVideo(videoUrl: String)

    /**
     * Emits true while at least one row has this title, and updates as rows are added or removed.
     */
    @Query("SELECT COUNT(*) > 0 FROM downloaded_videos WHERE title = :videoTitle")
    fun isDownloaded(videoTitle: String): Flow<Boolean>
}
