/*
 * Forwards a search term as the single path segment of soltalia/search. The non-null String
 * parameter keeps null out of the service's nullable parameter.
 */
package com.zaldedex.soltalia.android.data.repository

import com.zaldedex.soltalia.android.data.remote.ApiResult
import com.zaldedex.soltalia.android.data.remote.response.search.SearchResponse
import com.zaldedex.soltalia.android.data.remote.service.SoltaLiaService
import javax.inject.Inject

class SearchRepository @Inject constructor(
    private val service: SoltaLiaService
) {

    suspend fun getSearch(searchPath: String): ApiResult<SearchResponse> =
        service.getSearch(searchPath)
}
