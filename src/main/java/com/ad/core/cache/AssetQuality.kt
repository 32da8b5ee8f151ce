package com.ad.core.cache

/**
 * Which media file of an ad to pick: by bitrate band, or from the current network (AUTO).
 */
enum class AssetQuality {
    LOW,
    MEDIUM,
    HIGH,
    AUTO
}
