/*
 * Holds one content item from a remote response as a mutable data class. Every property has a
 * default, null for most and false for the two flags, so an item can be built with no arguments or
 * from a partial payload.
 */
package com.zaldedex.soltalia.android.data.remote.response

/**
 * Generated equals, hashCode and copy use every property here, including isFavorite and
 * isDownloaded, so two items with the same id but different flags compare unequal.
 */
data class Item(
    var ageTag: List<AgeTag?>? = null,
    var androidIcon: String? = null,
    var androidUrl: String? = null,
    var category: String? = null,
    var description: String? = null,
    var icon: String? = null,
    var id: Int? = null,
    var iosIcon: String? = null,
    var iosUrl: String? = null,
    var path: String? = null,
    var publishedDate: String? = null,
    var thumbnail: String? = null,
    var title: String? = null,
    var type: String? = null,
    var mainImageUrl: String? = null,
    var show: Any? = null,
    var video: String? = null,
    var artWork: String? = null,
    var backgroundImage: String? = null,

    var badge: String? = null,
    var badgeBackgroundColor: String? = null,
    var badgeEndTime: String? = null,
    var badgeName: String? = null,
    var hideInMobile: Boolean? = null,
    var logo: String? = null,
    var mobileCover: String? = null,
    var mainImage: String? = null,
    var isFavorite: Boolean = false,
    var isDownloaded: Boolean = false
)
