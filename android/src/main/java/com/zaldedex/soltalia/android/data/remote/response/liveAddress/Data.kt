/*
 * Holds a url, cover and program_name, each null unless set.
 */
package com.zaldedex.soltalia.android.data.remote.response.liveAddress

data class Data(
    var url: String? = null,
    var cover: String? = null,
    var program_name: String? = null,
)
