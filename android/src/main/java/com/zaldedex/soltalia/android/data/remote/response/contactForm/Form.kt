/*
 * Wraps one optional ContactUsForm in a form property, null by default.
 */
package com.zaldedex.soltalia.android.data.remote.response.contactForm

data class Form(
    var form: ContactUsForm? = null
)
