/*
 * Forwards detail lookups to SoltaLiaService. Its non-null String parameter means null can never
 * reach the service's nullable path parameter through this class.
 */
package com.zaldedex.soltalia.android.data.repository

import com.zaldedex.soltalia.android.data.remote.ApiResult
import com.zaldedex.soltalia.android.data.remote.response.detail.DetailResponse
import com.zaldedex.soltalia.android.data.remote.service.SoltaLiaService
import javax.inject.Inject

class DetailRepository @Inject constructor(
    private val service: SoltaLiaService
) {

    suspend fun getDetail(videoPath: String): ApiResult<DetailResponse> =
        service.getDetail(videoPath)
}
