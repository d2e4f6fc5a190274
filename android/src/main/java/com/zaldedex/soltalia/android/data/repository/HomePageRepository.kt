/*
 * Forwards the home page request to SoltaLiaService and returns the ApiResult as is, leaving both
 * success and failure handling to the caller.
 */
package com.zaldedex.soltalia.android.data.repository

import com.zaldedex.soltalia.android.data.remote.ApiResult
import com.zaldedex.soltalia.android.data.remote.response.home.HomePageResponse
import com.zaldedex.soltalia.android.data.remote.service.SoltaLiaService
import javax.inject.Inject

class HomePageRepository @Inject constructor(
    private val service: SoltaLiaService
) {

    suspend fun getHomePage(): ApiResult<HomePageResponse> =
        service.getHomePage()
}
