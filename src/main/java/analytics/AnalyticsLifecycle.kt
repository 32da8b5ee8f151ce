package analytics

import java.util.UUID

/**
 * The analytics lifecycle of one ad request and the managers it feeds: its id, sent as
 * adsLifecycleId with every event, and the host's custom parameters.
 */
class AnalyticsLifecycle(
    val core: AnalyticsCore?,
    @JvmField val lifecycleId: String = UUID.randomUUID().toString()
) {
    /** The two values under the names the ad request handler reads them by. */
    val adsLifecycleId: String
        get() = lifecycleId

    val analyticsCore: AnalyticsCore?
        get() = core

    /** The same two under the names the stream ad manager reads them by. */
    val analyticsCustomData: AnalyticsCore?
        get() = core

    val lifecycle: String
        get() = lifecycleId
}
