/*
 * Carries one game response: optional metadata plus six section lists of untyped items, each null
 * until assigned.
 */
package com.zaldedex.soltalia.android.data.remote.response

/**
 * Every property defaults to null, so GameResponse() builds an empty instance and callers must
 * null-check each list.
 */
data class GameResponse(
    var metadata: SoltaLiaMetaData? = null,
    var gameHomepageCarousel: List<Any>? = null,
    var mostPlayedGame: List<Any>? = null,
    var gameTutorialVideo: List<Any>? = null,
    var frequentlyAskedQuestions: List<Any>? = null,
    var gameCategory: List<Any>? = null,
    var youMightLike: List<Any>? = null
)
