/*
 * A mutable holder for a typed, titled slot with start and end times and a list of Show entries.
 */
package com.zaldedex.soltalia.android.data.remote.response.home

import com.zaldedex.soltalia.android.data.remote.response.Show

data class Current(
    var type: String? = null,
    var title: String? = null,
    var startTime: String? = null,
    var endTime: String? = null,
    var show: List<Show>? = null,
)
