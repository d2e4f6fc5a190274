/*
 * Holds one promoted item's ordering, text, image, button link and per-store app links; every
 * field is nullable and defaults to null, so any subset may be set.
 */
package com.zaldedex.soltalia.android.data.remote.response.home

/**
 * homepageOrderNo is the only numeric field, and every property is a var, so it can be changed
 * after construction.
 */
data class Promote(
    var homepageOrderNo: Int? = null,
    var type: String? = null,
    var promoteType: String? = null,
    var title: String? = null,
    var promoteDescription: String? = null,
    var img: String? = null,
    var cta: String? = null,
    var buttonText: String? = null,
    var buttonUrl: String? = null,
    var buttonTarget: String? = null,
    var storeText: String? = null,
    var storeIosUrl: String? = null,
    var storeAndroidUrl: String? = null,
    var storeHuaweiUrl: String? = null
)
