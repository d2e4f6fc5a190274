/*
 * Records watched videos in watch_history_videos and streams them newest-watched first as a live
 * Flow.
 */
package com.zaldedex.soltalia.android.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zaldedex.soltalia.android.data.local.entity.WatchHistoryVideo
import kotlinx.coroutines.flow.Flow

@Dao
interface WatchHistoryDao {
    @Query("SELECT * FROM watch_history_videos ORDER BY watchedAt DESC")
    fun getAllWatchHistory(): Flow<List<WatchHistoryVideo>>

    /**
     * When the primary key clashes, the old row is replaced instead of an error being raised, so
     * watching a video again refreshes its entry.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWatchHistoryVideo(watchHistoryVideo: WatchHistoryVideo)
}
