/*
 * Carries one popular-game entry of a remote home response, with a separate store link and icon
 * for each platform and a list of age tags.
 */
package com.zaldedex.soltalia.android.data.remote.response.home

import com.zaldedex.soltalia.android.data.remote.response.AgeTag

/**
 * Every field is nullable and defaults to null, so an instance can be created with no arguments
 * and any field may be absent.
 */
data class PopularGames(
    var id: Int? = null,
    var type: String? = null,
    var title: String? = null,
    var description: String? = null,
    var thumbnail: String? = null,
    var icon: String? = null,
    var iosUrl: String? = null,
    var iosIcon: String? = null,
    var androidUrl: String? = null,
    var androidIcon: String? = null,
    var ageTag: List<AgeTag>? = null,
    var category: String? = null,
    var path: String? = null,
    var publishedDate: String? = null,

)
