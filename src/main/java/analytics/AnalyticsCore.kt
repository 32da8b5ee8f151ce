package analytics

/**
 * Custom parameters the host app adds to every analytics event of an ad request or manager.
 */
class AnalyticsCore(val customData: Map<String, Any?>? = null) {
    /** [customData] under the name the ad request handler reads it by. */
    val customParams: Map<String, Any?>?
        get() = customData
}
