package app.feed2

import app.assets.FileAssetDescriptor
import com.renvolia.framework.base.feed.LoadingStrategy

/**
 * A [FeedConfig] instance which defines data loading and parsing details
 *
 * @property updateIntervalMs a [Long] value representing the update interval of the feed in milliseconds, a value of
 * -1 indicates that no update interval is set
 * @property maxLoadErrors an [Int] value representing the maximum number of load errors any particular feed is allowed
 * @property [loadingStrategy] an instance of [LoadingStrategy] representing the feed's loading strategy
 * @property [provider] an instance of [FeedProvider] which will provide feed data
 * @property [bundledResourceDescriptor] an optional instance of [FileAssetDescriptor] describing a bundled resource
 *
 */
@Suppress("unused", "MemberVisibilityCanBePrivate", "PropertyName", "PropertyName")
class FeedConfig(var updateIntervalMs: Long = FEED_UPDATE_INTERVAL_NONE,
                 // the default update interval is none
                 var maxLoadErrors: Int = DEFAULT_MAX_LOAD_ERRORS,
                 var loadingStrategy: LoadingStrategy = LoadingStrategy.NETWORK_FALLBACK_TO_DISK,
                 var provider: FeedProvider<*>,
                 var bundledResourceDescriptor: FileAssetDescriptor? = null) {

    /**
     * FEED_UPDATE_INTERVAL_NONE is -1 so it cannot be mistaken for a real interval; any
     * non-negative updateIntervalMs is a period in milliseconds. DEFAULT_MAX_LOAD_ERRORS caps how
     * many load failures a feed may have, two unless set.
     */
    companion object {

        /// the default maximum number of load errors
        const val DEFAULT_MAX_LOAD_ERRORS = 2

        /// constant for no update interval
        const val FEED_UPDATE_INTERVAL_NONE = -1L

    }

}
