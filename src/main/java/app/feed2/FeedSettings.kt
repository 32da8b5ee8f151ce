/*
 * Abstract base for a feed's request settings: name, version, URL, a resource id, header builder,
 * HTTP method, optional post data and whether app metadata goes into the headers; FeedProvider is
 * typed by a subclass of it.
 */
package app.feed2

import com.renvolia.framework.base.feed.HttpMethod

@Suppress("MemberVisibilityCanBeprivate")
abstract class FeedSettings(open var feedName: String = DEFAULT_FEED_NAME,
                            open var version: Int = 0, // 0 is the default
                            open var url: String,

                            open var res: Int,

                            open var headerBuilder: HeaderBuilder,
                            open var method: HttpMethod,
                            open var postData: String?,

                            var includeAppMetaDataInHeader: Boolean = true) {

    companion object {

        /**
         * Used as feedName when a subclass passes no name.
         */
        const val DEFAULT_FEED_NAME = "Unknown Feed"

    }

}
