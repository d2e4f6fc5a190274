package com.zaldedex.soltalia.android.data.remote.response

/**
 * An age rating shown on a game; every field may be absent.
 */
data class AgeTag(
    var title: String? = null,
    var icon: String? = null
)
