package com.ad.core.adBaseManager

/**
 * How an ad is delivered: a normal VAST ad, or one carried in a stream's extension.
 */
enum class AdFormat {
    NORMAL,
    EXTENSION
}
