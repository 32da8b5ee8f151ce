package app.feed2

/**
 * The user agent defaults to the "http.agent" system property, which can be null when the platform
 * does not set it.
 */
abstract class HeaderBuilder(open var userAgent: String? = System.getProperty("http.agent"),
                             open var basicAuthUsername: String? = null,
                             open var basicAuthPassword: String? = null,
                             open var contentType: String? = null) {

    abstract fun build(): HashMap<String, String>

    abstract fun addHeader(name: String, value: String, overwrite: Boolean = true)

    abstract fun removeHeader(name: String, removeAll: Boolean = true)

}
