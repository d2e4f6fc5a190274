/*
 * Holds thirteen mutable, nullable fields that default to null, with separate iOS and Android URL
 * and icon strings and a nested AgeTag object.
 */
package com.zaldedex.soltalia.android.data.remote.response.searchMain

import com.zaldedex.soltalia.android.data.remote.response.AgeTag

/**
 * Data-class equality also compares ageTag through that type's own equals.
 */
data class PlayNow(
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
    var ageTag: AgeTag? = null,
    var category: String? = null,
    var publishedDate: String? = null
)
