/*
 * Enumerates five tab row kinds, with NONE kept separate from ALL.
 */
package com.zaldedex.soltalia.android.data.remote.response.detail

enum class TabRowType {
    ALL,
    CLIP_UPS,
    MUSICS,
    SHOW,
    NONE
}
