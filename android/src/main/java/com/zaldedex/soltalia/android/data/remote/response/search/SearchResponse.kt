/*
 * Groups search results by kind, each list nullable and null by default.
 */
package com.zaldedex.soltalia.android.data.remote.response.search

import com.zaldedex.soltalia.android.data.remote.response.ClipUp
import com.zaldedex.soltalia.android.data.remote.response.Item
import com.zaldedex.soltalia.android.data.remote.response.Show
import com.zaldedex.soltalia.android.data.remote.response.SoltaLiaMetaData
import com.zaldedex.soltalia.android.data.remote.response.home.Episode

/**
 * Games and musics share the Item type, while shows, episodes, clipUps and printables each use
 * their own type; an absent category stays null rather than empty.
 */
data class SearchResponse(
    var metadata: SoltaLiaMetaData? = null,
    var shows: List<Show>? = null,
    var episodes: List<Episode>? = null,
    var games: List<Item>? = null,
    var clipUps: List<ClipUp>? = null,
    var musics: List<Item>? = null,
    var printables: List<Printable>? = null
)
