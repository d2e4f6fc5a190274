/*
 * Forwards the show list request to the list/show endpoint of SoltaLiaService and returns the
 * ApiResult unchanged, caching nothing in this class.
 */
package com.zaldedex.soltalia.android.data.repository

import com.zaldedex.soltalia.android.data.remote.ApiResult
import com.zaldedex.soltalia.android.data.remote.response.list.show.ShowListResponse
import com.zaldedex.soltalia.android.data.remote.service.SoltaLiaService
import javax.inject.Inject

class ShowListRepository @Inject constructor(
    private val service: SoltaLiaService
) {

    suspend fun getShowList(): ApiResult<ShowListResponse> =
        service.getShowList()
}
