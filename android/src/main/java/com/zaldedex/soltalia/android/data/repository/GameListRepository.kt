/*
 * Forwards the game list request to the list/game endpoint of SoltaLiaService and returns its
 * ApiResult unchanged, with nothing cached in this class.
 */
package com.zaldedex.soltalia.android.data.repository

import com.zaldedex.soltalia.android.data.remote.ApiResult
import com.zaldedex.soltalia.android.data.remote.response.list.game.GameListResponse
import com.zaldedex.soltalia.android.data.remote.service.SoltaLiaService
import javax.inject.Inject

class GameListRepository @Inject constructor(
    private val service: SoltaLiaService
) {

    suspend fun getGameList(): ApiResult<GameListResponse> =
        service.getGameList()
}
