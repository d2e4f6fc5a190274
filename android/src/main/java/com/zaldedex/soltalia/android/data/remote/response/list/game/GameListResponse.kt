/*
 * Holds one page of game items with its metadata; an unset list is empty, not null.
 */
package com.zaldedex.soltalia.android.data.remote.response.list.game

import com.zaldedex.soltalia.android.data.remote.response.Item
import com.zaldedex.soltalia.android.data.remote.response.SoltaLiaMetaData

data class GameListResponse(
    var list: List<Item>? = listOf(),
    var metadata: SoltaLiaMetaData? = null
)
