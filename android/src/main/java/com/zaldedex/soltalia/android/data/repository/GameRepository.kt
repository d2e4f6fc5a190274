/*
 * Fetches the soltalia/game payload through SoltaLiaService and returns the ApiResult as is.
 * Nothing is cached in this class between calls.
 */
package com.zaldedex.soltalia.android.data.repository

import com.zaldedex.soltalia.android.data.remote.ApiResult
import com.zaldedex.soltalia.android.data.remote.response.GameResponse
import com.zaldedex.soltalia.android.data.remote.service.SoltaLiaService
import javax.inject.Inject

class GameRepository @Inject constructor(
    private val service: SoltaLiaService
) {

    suspend fun getGame(): ApiResult<GameResponse> =
        service.getGame()
}
