/*
 * Holds a live-address reply; every field is nullable and defaults to null when absent.
 */
package com.zaldedex.soltalia.android.data.remote.response

import com.zaldedex.soltalia.android.data.remote.response.liveAddress.Data

data class LiveAddressResponse(
    var data: Data?=null,
    var success: Boolean?=null,
    var duration:Int?=null,
    var options:String?=null
)
