/*
 * Pairs the InputStream a provider loaded with the response fields of FeedResponse, overriding
 * each one and passing the same values up to the base constructor.
 */
package app.feed2

import java.io.InputStream

/**
 * Unlike FeedResponse, successful defaults to false, so an unset result reads as failed rather
 * than unknown.
 */
class FeedStreamResult(var inputStream: InputStream? = null,
                       override var successful: Boolean? = false,
                       override var responseCode: Int = -1,
                       override var exception: Throwable? = null,
                       override var httpServerOffset: Long = 0,
                       override var httpServerTime: Long? = null,
                       override var responseHeaders: Map<String, String>? = null) :
        FeedResponse(successful, responseCode, exception, httpServerOffset, httpServerTime, responseHeaders) {

}
