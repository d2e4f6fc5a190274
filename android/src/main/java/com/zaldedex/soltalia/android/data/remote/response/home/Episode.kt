/*
 * Groups one item's title, image and path strings, badge details, Character and LatestVideo lists,
 * and two boolean flags.
 */
package com.zaldedex.soltalia.android.data.remote.response.home

import com.zaldedex.soltalia.android.data.remote.response.Character

/**
 * Every field except isFavorite and isDownloaded is nullable and defaults to null; those two
 * default to false. Dates, end times and colors stay raw strings.
 */
data class Episode(
    var type: String? = null,
    var title: String? = null,
    var artWork: String? = null,
    var backgroundImage: String? = null,
    var mobileCover: String? = null,
    var characters: List<Character>? = null,
    var logo: String? = null,
    var path: String? = null,
    var publishedDate: String? = null,
    var badge: String? = null,
    var badgeName: String? = null,
    var badgeEndTime: String? = null,
    var badgeBackgroundColor: String? = null,
    var hideInMobile: Boolean? = null,
    var latestVideo: List<LatestVideo>? = null,
    var id: Int? = null,
    var mainImageUrl: String? = null,
    var show: String? = null,
    var video: String? = null,
    var isFavorite: Boolean = false,
    var isDownloaded: Boolean = false
)
