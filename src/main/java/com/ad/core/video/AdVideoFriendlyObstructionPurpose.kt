package com.ad.core.video

/**
 * Why a view laid over an ad's video does not count as hiding it.
 */
enum class AdVideoFriendlyObstructionPurpose {
    MEDIA_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
