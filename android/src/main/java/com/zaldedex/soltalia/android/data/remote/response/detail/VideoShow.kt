/*
 * Holds one video show's images, text, type, path, numeric content id and badge details as an
 * immutable value, where every field is required and non-null.
 */
package com.zaldedex.soltalia.android.data.remote.response.detail

data class VideoShow(
    val logo: String,
    val backgroundImage: String,
    val artWork: String,
    val mobileCover: String,
    val title: String,
    val description: String,
    val type: String,
    val path: String,
    val contentId: Int,
    val badge: String,
    val badgeName: String,
    val badgeEndTime: String,
    val badgeBackgroundColor: String
)
