package app.feed2

/**
 * Class which represents the feed's response
 *
 * @property [successful] a [Boolean] value indicating whether the request was successful or not
 * @property [responseCode] an [Int] value representing the data retrieval request's response code (-1 represents a null
 * value)
 * @property [exception] an instance of [Throwable] representing any exceptions that may have occurred
 * @property [httpServerOffset] a [Long] offset in milliseconds between the source HTTP server and the device (0 by
 * default)
 * @property [httpServerTime] A [Long] value representing the HTTP server time in milliseconds, a null value
 * indicates that it was not available
 * @property [responseHeaders] A [String] based [Map] based on the retrieved HTTP response headers, null if none were present
 *
 */
open class FeedResponse(open var successful: Boolean? = null,
                        open var responseCode: Int = -1,
                        open var exception: Throwable? = null,
                        open var httpServerOffset: Long = 0,
                        open var httpServerTime: Long? = null,
                        open var responseHeaders: Map<String, String>? = null)
