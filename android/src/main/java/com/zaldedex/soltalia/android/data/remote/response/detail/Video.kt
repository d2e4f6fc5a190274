/*
 * Holds one video entry whose read-only nullable fields default to null, while isFavorite and
 * isDownloaded stay mutable and start false.
 */
package com.zaldedex.soltalia.android.data.remote.response.detail

data class Video(
    val id: Int? = null,
    val type: String? = null,
    val title: String? = null,
    val mainImageUrl: String? = null,
    val show: List<VideoShow>? = null,
    val video: String? = null,
    val path: String? = null,
    val publishedDate: String? = null,
    var isFavorite:Boolean = false,
    var isDownloaded:Boolean = false
)
