/*
 * Holds one video entry in a mutable data class whose nullable fields start as zero, empty strings
 * or an empty list instead of null.
 */
package com.zaldedex.soltalia.android.data.remote.response.detail

import com.zaldedex.soltalia.android.data.remote.response.Show

data class OtherVideo(
    var id: Int? = 0,
    var mainImageUrl: String? = "",
    var path: String? = "",
    var publishedDate: String? = "",
    var show: List<Show>? = emptyList(),
    var title: String? = "",
    var type: String? = "",
    var video: String? = "",
    var isFavorite:Boolean = false,
    var isDownloaded:Boolean = false
)
