/*
 * Wraps DownloadedVideoDao for the stored record of downloaded videos. Reads come back as Flows
 * that the caller collects, and writes are suspend calls. The class adds no logic of its own.
 */
package com.zaldedex.soltalia.android.data.repository

import com.zaldedex.soltalia.android.data.local.dao.DownloadedVideoDao
import com.zaldedex.soltalia.android.data.local.entity.DownloadedVideo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class DownloadedListRepository @Inject constructor(
    private val downloadedVideoDao: DownloadedVideoDao
) {
    
    fun getAllDownloadedVideos(): Flow<List<DownloadedVideo>> {
        return downloadedVideoDao.getAllDownloadedVideos()
    }
    
    fun isDownloaded(videoTitle: String): Flow<Boolean> {
        return downloadedVideoDao.isDownloaded(videoTitle)
    }
    
    suspend fun insertDownloadedVideo(downloadedVideo: DownloadedVideo) {
        downloadedVideoDao.insertDownloadedVideo(downloadedVideo)
    }
    
    /**
     * Deletion takes a video URL, but isDownloaded takes a title, so callers must pass the field
     * that each method expects.
     */
    suspend fun deleteDownloadedVideo(videoUrl: String) {
        downloadedVideoDao.deleteDownloadedVideo(videoUrl)
    }

    fun getAllDownloadedVideosTitleList(): Flow<List<String>> {
        return downloadedVideoDao.getAllDownloadedVideosTitleList()
    }
    
}
