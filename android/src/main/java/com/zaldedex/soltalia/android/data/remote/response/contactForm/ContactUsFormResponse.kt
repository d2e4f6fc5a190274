/*
 * Wraps a single optional string field, data, null unless set.
 */
package com.zaldedex.soltalia.android.data.remote.response.contactForm

data class ContactUsFormResponse(
    var data: String? = null,
)
