package com.zaldedex.soltalia.android.data.remote.response

/**
 * A character of a show; every field may be absent.
 */
data class Character(
    var id: Int? = null,
    var title: String? = null,
    var image: String? = null,
    var path: String? = null
)
