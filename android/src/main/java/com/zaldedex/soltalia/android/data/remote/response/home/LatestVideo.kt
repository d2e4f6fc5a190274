/*
 * Holds one latest-video entry of a remote home response; every field has a default, so an
 * instance can be built with no arguments, with isFavorite and isDownloaded starting false and the
 * rest null.
 */
package com.zaldedex.soltalia.android.data.remote.response.home

import com.zaldedex.soltalia.android.data.remote.response.Show

data class LatestVideo(
    var id: Int? = null,
    var type: String? = null,
    var title: String? = null,
    var mainImageUrl: String? = null,
    var show: List<Show>? = null,
    var video: String? = null,
    var path: String? = null,
    var publishedDate: String? = null,
    var isFavorite: Boolean = false,
    var isDownloaded: Boolean = false,
)
