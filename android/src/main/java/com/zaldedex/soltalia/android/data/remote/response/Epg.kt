package com.zaldedex.soltalia.android.data.remote.response

import com.zaldedex.soltalia.android.data.remote.response.home.Current
import com.zaldedex.soltalia.android.data.remote.response.home.Upcoming

/**
 * The programme on air and the ones after it; both default to null.
 */
data class Epg(
    var current: Current? = null,
    var upcoming: List<Upcoming>? = null
)
