/*
 * Groups the home-page sections into one response object: metadata, promoted items, two featured
 * lists, popular games, clip-ups, latest episodes, characters and an Epg.
 */
package com.zaldedex.soltalia.android.data.remote.response.home

import com.zaldedex.soltalia.android.data.remote.response.Character
import com.zaldedex.soltalia.android.data.remote.response.ClipUp
import com.zaldedex.soltalia.android.data.remote.response.Epg
import com.zaldedex.soltalia.android.data.remote.response.SoltaLiaMetaData

/**
 * Every field is nullable with a default, so an instance can be built with no arguments; epg alone
 * defaults to a fresh Epg() rather than null, though its type still allows null to be assigned.
 */
data class HomePageResponse(
    var metadata: SoltaLiaMetaData? = null,
    var promoteBooks: List<Promote>? = null,
    var featured: List<Featured>? = null,
    var featuredMobile: List<Featured>? = null,
    var promote: List<Promote>? = null,
    var popularGames: List<PopularGames>? = null,
    var clipUps: List<ClipUp>? = null,
    var latestEpisodes: List<Episode>? = null,
    var characters: List<Character>? = null,
    var epg: Epg? = Epg()
)
