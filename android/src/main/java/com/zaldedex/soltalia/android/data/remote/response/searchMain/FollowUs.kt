/*
 * Holds fourteen mutable, nullable fields that each default to null, so callers must null-check
 * every read.
 */
package com.zaldedex.soltalia.android.data.remote.response.searchMain

/**
 * As a data class, its equals, hashCode and copy cover all fourteen properties.
 */
data class FollowUs(
    var id: Int? = null,
    var type: String? = null,
    var title: String? = null,
    var artWork: String? = null,
    var mobileCover: String? = null,
    var backgroundImage: String? = null,
    var logo: String? = null,
    var path: String? = null,
    var publishedDate: String? = null,
    var badge: String? = null,
    var badgeName: String? = null,
    var badgeEndTime: String? = null,
    var badgeBackgroundColor: String? = null,
    var hideInMobile: Boolean? = null,
)
