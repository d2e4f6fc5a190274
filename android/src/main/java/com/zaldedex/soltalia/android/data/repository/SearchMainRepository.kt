/*
 * Fetches the searchmain payload, which takes no query, through SoltaLiaService and returns the
 * ApiResult unchanged to the caller.
 */
package com.zaldedex.soltalia.android.data.repository

import com.zaldedex.soltalia.android.data.remote.ApiResult
import com.zaldedex.soltalia.android.data.remote.response.SearchMainResponse
import com.zaldedex.soltalia.android.data.remote.service.SoltaLiaService
import javax.inject.Inject

class SearchMainRepository @Inject constructor(
    private val service: SoltaLiaService
) {

    suspend fun getSearchMain(): ApiResult<SearchMainResponse> =
        service.getSearchMain()
}
