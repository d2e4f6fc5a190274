package com.zaldedex.soltalia.android

/**
 * The names the code uses for the app's generated R classes.
 */
typealias StringResources = R.string

typealias DrawableResources = R.drawable

typealias ColorResources = R.color

typealias MipmapResources = R.mipmap
