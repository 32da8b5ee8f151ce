package com.ad.core.cache

/**
 * What an ad manager caches ahead of playback.
 */
enum class CachePolicy {
    ASSETS
}
