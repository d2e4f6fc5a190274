/*
 * Holds one detail record as a mutable data class whose properties all have defaults, so it can be
 * built with no arguments and filled in afterwards.
 */
package com.zaldedex.soltalia.android.data.remote.response.detail

import com.zaldedex.soltalia.android.data.remote.response.Character
import com.zaldedex.soltalia.android.data.remote.response.ClipUp
import com.zaldedex.soltalia.android.data.remote.response.Item
import com.zaldedex.soltalia.android.data.remote.response.Show
import com.zaldedex.soltalia.android.data.remote.response.SoltaLiaMetaData

/**
 * Defaults differ between fields: characters, otherVideos and show start as empty lists, but
 * clipUps, musics, videos and metadata start as null. Callers must handle both cases. isFavorite
 * and isDownloaded are the only non-null fields, and both default to false. The generated equals
 * and copy cover all 22 properties.
 */
data class DetailResponse (
    var characters: List<Character>? = listOf(),
    var contentFormat: String? = "",
    var description: String? = "",
    var episodeNo: String? = "",
    var id: Int? = 0,
    var mainImageUrl: String? = "",
    var metadata: SoltaLiaMetaData? = null,
    var otherVideos: List<OtherVideo>? = listOf(),
    var path: String? = "",
    var publishedDate: String? = "",
    var season: String? = "",
    var show: List<Show>? = listOf(),
    var tags: String? = "",
    var title: String? = "",
    var type: String? = "",
    var video: String? = "",
    var logo: String? = "",
    var clipUps: List<ClipUp>? = null,
    var musics: List<Item>? = null,
    var videos: List<Video>? = null,
    var isFavorite: Boolean = false,
    var isDownloaded: Boolean = false
)
