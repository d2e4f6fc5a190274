/*
 * Groups the search screen's metadata with optional lists of latest episodes, play-now items and
 * follow-us items.
 */
package com.zaldedex.soltalia.android.data.remote.response

import com.zaldedex.soltalia.android.data.remote.response.home.Episode
import com.zaldedex.soltalia.android.data.remote.response.searchMain.FollowUs
import com.zaldedex.soltalia.android.data.remote.response.searchMain.PlayNow

/**
 * Only metaData lacks a default, so callers must always pass it; the three lists default to null,
 * not empty.
 */
data class SearchMainResponse(
    var metaData: SoltaLiaMetaData,
    var latestEpisodes: List<Episode>? = null,
    var playNow:List<PlayNow>? = null,
    var followUs:List<FollowUs>? = null,
)
