package ad.manager

import ad.playback.Player
import com.ad.core.cache.AssetQuality
import com.ad.core.cache.CachePolicy

/**
 * Settings the host app gives the in-stream ad manager before prepare: caching, asset quality or
 * preferred bit rate, queueing, the video view, the load timeout in seconds, and a player of its own
 * to use instead of the internal one.
 */
class AdManagerSettings(
    var cachePolicy: Set<CachePolicy>? = null,
    var assetQuality: AssetQuality? = null,
    var enqueueEnabled: Boolean = true,
    var videoViewId: Int? = null,
    var preferredMaxBitRate: Int? = null,
    var timeout: Double? = null,
    var adPlayer: Player? = null,
    var allowFallback: Boolean = false
)
