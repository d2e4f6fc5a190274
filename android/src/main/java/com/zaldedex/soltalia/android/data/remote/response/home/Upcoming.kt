package com.zaldedex.soltalia.android.data.remote.response.home

import com.zaldedex.soltalia.android.data.remote.response.Show

/**
 * Data class used for holding information about an upcoming section and its shows
 */
data class Upcoming(
    var type: String? = null,
    var title: String? = null,
    var startTime: String? = null,
    var endTime: String? = null,
    var show: List<Show>? = null
)
