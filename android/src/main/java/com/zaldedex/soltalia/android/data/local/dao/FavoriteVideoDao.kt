/*
 * Reads and writes the favorite_videos table, where every lookup, delete and check goes by title,
 * the primary key. Queries return Flows that update live, while changes are suspend calls.
 */
package com.zaldedex.soltalia.android.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zaldedex.soltalia.android.data.local.entity.FavoriteVideo
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteVideoDao {
    @Query("SELECT * FROM favorite_videos ORDER BY addedAt DESC")
    fun getAllFavorites(): Flow<List<FavoriteVideo>>

    @Query("SELECT title FROM favorite_videos")
    fun getAllFavoriteTitles(): Flow<List<String>>

    /**
     * A favorite whose title already exists overwrites the old row; with a fresh addedAt, it moves
     * to the top of getAllFavorites.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavorite(favoriteVideo: FavoriteVideo)

    @Query("DELETE FROM favorite_videos WHERE title = :videoTitle")
    suspend fun deleteFavorite(videoTitle: String)

    /**
     * Emits true while a favorite with this title exists.
     */
    @Query("SELECT COUNT(*) > 0 FROM favorite_videos WHERE title = :videoTitle")
    fun isFavorite(videoTitle: String): Flow<Boolean>
}
