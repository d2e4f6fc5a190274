/*
 * Holds three optional metadata strings, each null until assigned.
 */
package com.zaldedex.soltalia.android.data.remote.response

data class SoltaLiaMetaData(
    var livestream: String? = null,
    var placeholder: String? = null,
    var autoShuffleHeadline: String? = null
)
