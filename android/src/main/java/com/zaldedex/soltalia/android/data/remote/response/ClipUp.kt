package com.zaldedex.soltalia.android.data.remote.response

/**
 * A short clip, shaped like the other video items; isFavorite and isDownloaded start false.
 */
data class ClipUp(
    var id: Int? = null,
    var type: String? = null,
    var title: String? = null,
    var mainImageUrl: String? = null,
    var show: List<Show>? = null,
    var video: String? = null,
    var path: String? = null,
    var publishedDate: String? = null,
    var isFavorite: Boolean = false,
    var isDownloaded: Boolean = false
)
