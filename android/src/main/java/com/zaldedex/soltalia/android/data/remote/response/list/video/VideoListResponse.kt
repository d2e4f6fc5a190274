/*
 * Holds video items and metadata, both null by default, so a default-built instance carries
 * nothing.
 */
package com.zaldedex.soltalia.android.data.remote.response.list.video

import com.zaldedex.soltalia.android.data.remote.response.Item
import com.zaldedex.soltalia.android.data.remote.response.SoltaLiaMetaData

data class VideoListResponse(
    var list: List<Item>? = null,
    var metadata: SoltaLiaMetaData? = null
)
