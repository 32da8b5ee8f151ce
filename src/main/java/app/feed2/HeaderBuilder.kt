/*
 * Abstract builder for HTTP request headers: user agent, basic-auth credentials and content type
 * are set and read through accessors, other headers are added or removed by name, and build
 * returns the resulting name-to-value map.
 */
package app.feed2

/**
 * userAgent defaults to the JVM's http.agent system property, null when unset; no parameter is
 * stored here, so subclasses must apply them.
 */
abstract class HeaderBuilder(userAgent: String? = System.getProperty("http.agent"),
                             basicAuthUsername: String? = null,
                             basicAuthPassword: String? = null,
                             contentType: String? = null) {

    abstract fun setUserAgent(value: String?)
    abstract fun getUserAgent(): String?
    abstract fun setBasicAuthUsername(value: String?)
    abstract fun getBasicAuthUsername(): String?
    abstract fun setBasicAuthPassword(value: String?)
    abstract fun getBasicAuthPassword(): String?
    abstract fun setContentType(value: String?)
    abstract fun getContentType(): String?

    abstract fun build(): HashMap<String, String>

    abstract fun addHeader(name: String, value: String, overwrite: Boolean = true)

    abstract fun removeHeader(name: String, removeAll: Boolean = true)

}
