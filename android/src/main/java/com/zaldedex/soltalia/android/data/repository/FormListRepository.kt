/*
 * Sends a contact Form through MailService and returns the ApiResult unchanged. The class holds no
 * state between calls, so retrying is up to the caller.
 */
package com.zaldedex.soltalia.android.data.repository

import com.zaldedex.soltalia.android.data.remote.ApiResult
import com.zaldedex.soltalia.android.data.remote.response.contactForm.ContactUsFormResponse
import com.zaldedex.soltalia.android.data.remote.response.contactForm.Form
import com.zaldedex.soltalia.android.data.remote.service.MailService
import javax.inject.Inject

class FormListRepository @Inject constructor(
    private val service: MailService
) {
    suspend fun sendContactForm(form: Form): ApiResult<ContactUsFormResponse> =
        service.sendContactForm(form)
}
