/*
 * Collects HTTP request headers into a map, and when build runs it adds User-Agent, Authorization
 * and Content-Type from its fields. Custom headers enter the map through addHeader and leave
 * through removeHeader, and both can drop non-ASCII characters first. build returns the map it
 * fills rather than a copy, so entries a caller puts into the result stay for later builds.
 */
package app.http

import app.feed2.HeaderBuilder
import okhttp3.Credentials

class RequestHeaders(userAgent: String? = System.getProperty("http.agent"), basicAuthUsername: String? = null, basicAuthPassword: String? = null, contentType: String? = null) : HeaderBuilder(userAgent, basicAuthUsername, basicAuthPassword, contentType) {

    private var userAgent: String? = userAgent
    private var basicAuthUsername: String? = basicAuthUsername
    private var basicAuthPassword: String? = basicAuthPassword
    private var contentType: String? = contentType
    /**
     * String keys are case-sensitive here, and a second addHeader with the same key replaces the
     * first value.
     */
    private val httpHeaders = HashMap<String, String>()

    override fun setUserAgent(value: String?) {
        userAgent = value
    }

    override fun getUserAgent(): String? {
        return userAgent
    }

    override fun setBasicAuthUsername(value: String?) {
        basicAuthUsername = value
    }

    override fun getBasicAuthUsername(): String? {
        return basicAuthUsername
    }

    override fun setBasicAuthPassword(value: String?) {
        basicAuthPassword = value
    }

    override fun getBasicAuthPassword(): String? {
        return basicAuthPassword
    }

    override fun setContentType(value: String?) {
        contentType = value
    }

    override fun getContentType(): String? {
        return contentType
    }

    override fun addHeader(key: String, value: String, stripNonAscii: Boolean) {
        var key: String = key
        var value: String = value

        // Non ASCII chars are invalid in header fields,
        // so we must remove any non ASCII chars now
        if (stripNonAscii) {
            // For example "Café" becomes "Caf", because every char above 0x7F is removed rather
            // than replaced.
            key = key.replace("[^\\x00-\\x7F]".toRegex(), "");
            value = value.replace("[^\\x00-\\x7F]".toRegex(), "");
        }

        httpHeaders[key] = value
    }

    override fun build(): HashMap<String, String> {
        // Field values overwrite any header of the same name added through addHeader, and a field
        // later set to null leaves an earlier entry in place.
        userAgent?.let { httpHeaders["User-Agent"] = it }

        basicAuthPassword?.let {
            basicAuthUsername?.let {
                httpHeaders["Authorization"] = Credentials.basic(basicAuthUsername!!, basicAuthPassword!!)
            }
        }

        contentType?.let { httpHeaders["Content-Type"] = it }

        return httpHeaders
    }

    override fun removeHeader(key: String, stripNonAscii: Boolean) {
        var key: String = key

        // Non ASCII chars are invalid in header fields,
        // so we must remove any non ASCII chars now
        if (stripNonAscii) {
            key = key.replace("[^\\x00-\\x7F]".toRegex(), "");
        }

        httpHeaders.remove(key)
    }
}
