/*
 * Pairs optional metadata with an optional WeeklyEpg list; both fields are mutable and default to
 * null.
 */
package com.zaldedex.soltalia.android.data.remote.response.epg

import com.zaldedex.soltalia.android.data.remote.response.SoltaLiaMetaData

data class EpgResponse(
    var metadata: SoltaLiaMetaData? = null,
    var weeklyEpg: List<WeeklyEpg>? = null
)
