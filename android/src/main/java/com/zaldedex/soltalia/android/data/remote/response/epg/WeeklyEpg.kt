/*
 * Groups Epg entries under a date string; both fields are nullable and mutable.
 */
package com.zaldedex.soltalia.android.data.remote.response.epg

import com.zaldedex.soltalia.android.data.remote.response.Epg

data class WeeklyEpg(var date: String? = null, var epg: List<Epg>? = null)
