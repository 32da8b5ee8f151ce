package app.feed2

/**
 * An instance of [FeedResponse] which provides access to a data structure based on the specified data representing
 * parsed results
 *
 * @property [data] an [Any] used for storing parsed data
 *
 */
@Suppress("WeakerAccess")
class ParseResult(var data: Any? = null,
                  successful: Boolean? = null,
                  responseCode: Int = -1,
                  exception: Throwable? = null,
                  httpServerOffset: Long = 0,
                  httpServerTime: Long? = null,
                  responseHeaders: Map<String, String>? = null) : FeedResponse() {

    /**
     * The superclass is built with its defaults, so every constructor argument is copied onto the
     * inherited open properties here; without this the values passed in would be ignored.
     */
    init {
        this.successful = successful
        this.responseCode = responseCode
        this.exception = exception
        this.httpServerOffset = httpServerOffset
        this.httpServerTime = httpServerTime
        this.responseHeaders = responseHeaders
    }

    /**
     * Copies the response metadata only; the input stream is not carried over and data stays null
     * until parsing fills it.
     */
    constructor(result: FeedStreamResult) : this(successful = result.successful,
            responseCode = result.responseCode,
            exception = result.exception,
            httpServerOffset = result.httpServerOffset,
            httpServerTime = result.httpServerTime,
            responseHeaders = result.responseHeaders)

    /**
     * Resets every field to the same defaults the primary constructor uses, so a cleared result
     * matches a freshly built one.
     */
    fun clear() {
        data = null

        successful = null
        responseCode = -1
        exception = null

        httpServerOffset = 0
        httpServerTime = null
        responseHeaders = null
    }

}
