/*
 * One printable search hit: type, title, thumbnail, file and date, all nullable strings.
 */
package com.zaldedex.soltalia.android.data.remote.response.search

data class Printable(
    var type: String? = null,
    var title: String? = null,
    var artThumbnail: String? = null,
    var file: String? = null,
    var publishedDate: String? = null
)
