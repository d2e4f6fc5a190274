/*
 * Forwards the EPG request to SoltaLiaService without touching the ApiResult, so error handling is
 * left to the caller.
 */
package com.zaldedex.soltalia.android.data.repository

import com.zaldedex.soltalia.android.data.remote.ApiResult
import com.zaldedex.soltalia.android.data.remote.response.epg.EpgResponse
import com.zaldedex.soltalia.android.data.remote.service.SoltaLiaService
import javax.inject.Inject

class EpgRepository @Inject constructor(
    private val service: SoltaLiaService
) {

    suspend fun getEpg(): ApiResult<EpgResponse> =
        service.getEpg()
}
