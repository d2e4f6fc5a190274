/*
 * Holds one featured home-page entry as a mutable data class; every field is nullable and defaults
 * to null, so an entry can be created with no arguments and filled in field by field.
 */
package com.zaldedex.soltalia.android.data.remote.response.home

import com.zaldedex.soltalia.android.data.remote.response.Character

data class Featured(
    var type: String? = null,
    var title: String? = null,
    var artWork: String? = null,
    var backgroundImage: String? = null,
    var characters: List<Character>? = null,
    var mobileCover: String? = null,
    var logo: String? = null,
    var path: String? = null,
    var publishedDate: String? = null,
    var badge: String? = null,
    var badgeName: String? = null,
    var badgeEndTime: String? = null,
    var badgeBackgroundColor: String? = null,
    var hideInMobile: Boolean? = null,
    var latestVideo: List<LatestVideo>? = null
)
