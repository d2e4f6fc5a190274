/*
 * Forwards the video list request to the list/video endpoint of SoltaLiaService and returns the
 * ApiResult unchanged, caching nothing in this class.
 */
package com.zaldedex.soltalia.android.data.repository

import com.zaldedex.soltalia.android.data.remote.ApiResult
import com.zaldedex.soltalia.android.data.remote.response.list.video.VideoListResponse
import com.zaldedex.soltalia.android.data.remote.service.SoltaLiaService
import javax.inject.Inject

class VideoListRepository @Inject constructor(
    private val service: SoltaLiaService
) {

    suspend fun getVideoList(): ApiResult<VideoListResponse> =
        service.getVideoList()
}
