/*
 * Turns network video models into stored FavoriteVideo rows and delegates all storage to
 * FavoriteVideoDao. addToFavorites converts a LatestVideo, while addToFavoritesDirectly stores an
 * entity that is already built. Reads are exposed as Flows, and both the favorite check and
 * deletion are keyed by title.
 */
package com.zaldedex.soltalia.android.data.repository

import com.zaldedex.soltalia.android.data.local.dao.FavoriteVideoDao
import com.zaldedex.soltalia.android.data.local.entity.FavoriteVideo
import com.zaldedex.soltalia.android.data.remote.response.home.LatestVideo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FavoritesRepository @Inject constructor(
    private val favoriteVideoDao: FavoriteVideoDao
) {
    fun getAllFavorites(): Flow<List<FavoriteVideo>> {
        return favoriteVideoDao.getAllFavorites()
    }
    
    fun isFavorite(videoTitle: String): Flow<Boolean> {
        return favoriteVideoDao.isFavorite(videoTitle)
    }
    
    /**
     * For example, a LatestVideo with title "News" and a null video is stored with videoUrl "" and
     * its other fields copied as they are. A video with a null title is dropped without any error,
     * and the caller gets no signal that nothing was saved.
     */
    suspend fun addToFavorites(video: LatestVideo) {
        val title = video.title ?: return // Title null ise işlem yapma
        val favoriteVideo = FavoriteVideo(
            title = title,
            mainImageUrl = video.mainImageUrl,
            videoUrl = video.video ?: "", // Video null ise boş string kullan
            type = video.type,
            publishedDate = video.publishedDate,
            path = video.path
        )
        favoriteVideoDao.insertFavorite(favoriteVideo)
    }
    
    // FavoriteVideo'yu doğrudan ekleme metodu
    suspend fun addToFavoritesDirectly(favoriteVideo: FavoriteVideo) {
        favoriteVideoDao.insertFavorite(favoriteVideo)
    }
    
    suspend fun removeFromFavorites(videoTitle: String) {
        favoriteVideoDao.deleteFavorite(videoTitle)
    }

    fun getAllFavoriteTitles(): Flow<List<String>> {
        return favoriteVideoDao.getAllFavoriteTitles()
    }
    
}
