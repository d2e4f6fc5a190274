/*
 * Mutable holder for data used to start playback, with every field optional or false by default;
 * clearLaunchData resets one instance in place so it can be reused.
 */
package com.zaldedex.soltalia.android.data.model

import com.zaldedex.soltalia.android.data.remote.response.Show

data class PlayerLaunchData(
    var type: String? = null,
    var title: String? = null,
    var mainImageUrl: String? = null,
    var show: List<Show>? = null,
    var video: String? = null,
    var path: String? = null,
    var publishedDate: String? = null,
    var isFavorite: Boolean = false,    // Favori durumu
    var url: String? = null,
    var programName: String? = null,
    var coverImageUrl: String? = null,
    var error: String? = null,
    var isLiveStream: Boolean = false,  // Canlı yayın mı?
    var currentPosition: Long? = null // Mevcut oynatma pozisyonu
) {
    /**
     * Resets each field to its constructor default: nullable fields to null, and isFavorite and
     * isLiveStream to false. A new field must be added here too, or its old value will carry over.
     */
    fun clearLaunchData() {
        type = null
        title = null
        mainImageUrl = null
        show = null
        video = null
        path = null
        publishedDate = null
        isFavorite = false
        url = null
        programName = null
        coverImageUrl = null
        error = null
        isLiveStream = false
        currentPosition = null
    }
}
