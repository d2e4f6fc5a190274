/*
 * Fetches the live address response through SoltaLiaService with no parameters. It returns the
 * ApiResult unchanged and keeps no copy in this class.
 */
package com.zaldedex.soltalia.android.data.repository

import com.zaldedex.soltalia.android.data.remote.ApiResult
import com.zaldedex.soltalia.android.data.remote.response.LiveAddressResponse
import com.zaldedex.soltalia.android.data.remote.service.SoltaLiaService
import javax.inject.Inject

class LiveAddressRepository @Inject constructor(
    private val service: SoltaLiaService
) {

    suspend fun getLiveAddress(): ApiResult<LiveAddressResponse> =
        service.getLiveAddress()
}
