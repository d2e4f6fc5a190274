/*
 * Declares the Retrofit call that posts a Form as the request body to api/send/contact and returns
 * the server reply wrapped in ApiResult.
 */
package com.zaldedex.soltalia.android.data.remote.service

import com.zaldedex.soltalia.android.data.remote.ApiResult
import com.zaldedex.soltalia.android.data.remote.response.contactForm.ContactUsFormResponse
import com.zaldedex.soltalia.android.data.remote.response.contactForm.Form
import retrofit2.http.Body
import retrofit2.http.POST

interface MailService {
    @POST("api/send/contact")
    suspend fun sendContactForm(@Body form: Form): ApiResult<ContactUsFormResponse>
}
