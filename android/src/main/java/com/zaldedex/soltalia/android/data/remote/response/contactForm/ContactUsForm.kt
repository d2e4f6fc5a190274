/*
 * Carries a contact-form submission whose fields Gson reads and writes under the JSON keys given
 * in each annotation rather than the property names; every field but deviceType starts null, and
 * deviceType defaults to Android.
 */
package com.zaldedex.soltalia.android.data.remote.response.contactForm

import com.google.gson.annotations.SerializedName

data class ContactUsForm(
    @SerializedName("İsim") var firstName: String? = null,
    @SerializedName("Soyisim") var lastName: String? = null,
    @SerializedName("Dogum_Tarihi") var birthDate: String? = null,
    @SerializedName("Eposta") var email: String? = null,
    @SerializedName("Telefon") var phone: String? = null,
    @SerializedName("Konu") var subject: String? = null,
    @SerializedName("Aciklama") var description: String? = null,
    @SerializedName("Cihaz_Turu") var deviceType: String = "Android"
)
