package app.feed2

import java.io.InputStream

/**
 * Abstract implementation of [FeedInstance] which is used to consume data, specific implementations
 * may handle data transfers from URLs, assets or other sources
 *
 * @property [feedConfig] a [FeedSettings] instance representing the feed's configuration
 * @property [config] a [FeedSettings] instance representing the feed's configuration
 * @property [feedName] a [String] representing the feed name
 *
 */
abstract class FeedProvider<T : FeedSettings>(open var feedConfig: T) : FeedInstance<T> {

    companion object {

        /// preference keys
        const val ETAGS_PREF = "eTags"
        /**
         * Preference keys for the per-URL ETag and modified-date stores; changing them orphans
         * values saved under the old keys.
         */
        const val MODIFIED_DATES_PREF = "ModifiedDates"

        /// HTTP header keys and values
        const val HEADER_CONTENT_TYPE_DEFAULT = "text/plain"

        /**
         * Custom headers carrying app metadata, sent when includeAppMetaDataInHeader is true in
         * the feed settings.
         */
        const val HEADER_APP_NAME = "AIM-App-Name"
        const val HEADER_APP_PLATFORM = "AIM-App-Platform"
        const val HEADER_APP_VERSION_CODE = "AIM-App-Version-Code"
        const val HEADER_APP_VERSION_NAME = "AIM-App-Version-Name"

        const val HEADER_AUTHORIZATION = "Authorization"
        const val HEADER_CONTENT_TYPE = "Content-Type"
        /**
         * Conditional request headers paired with the stored modified dates and ETags.
         */
        const val HEADER_IF_MODIFIED_SINCE = "If-Modified-Since"
        const val HEADER_IF_NONE_MATCH = "If-None-Match"
        const val HEADER_USER_AGENT = "User-Agent"

        /**
         * Same system property HeaderBuilder reads for its default user agent.
         */
        const val SYS_PROP_USER_AGENT = "http.agent"

    }

    /**
     * The feedConfig constructor property and config both hold a FeedSettings; implementations
     * decide whether they refer to the same instance.
     */
    abstract override fun getConfig(): T

    abstract override fun getFeedName(): String

    /**
     * Abstract method that starts the loading and retrieval of data. The data will be returned as
     * a [FeedStreamResult] instance
     *
     * @param [handler] the [FeedHandler] instance that will be associated with the feed
     *
     * @return FeedStreamResult: the result of the data consumption
     *
     */
    abstract override fun start(handler: FeedHandler): FeedStreamResult?

    /**
     * Attempts to release used resources
     *
     */
    abstract override fun release()

    /**
     * Property which provides access to an [InputStream] built from data retrieved from disk
     *
     * @property [inputStreamFromDisk] the [InputStream] built from data retrieved from disk
     *
     */
    abstract override fun getInputStreamFromDisk(): InputStream?

    abstract override fun newInstance(config: T): FeedInstance<T>?

}
