/*
 * Holds the protocol, server, endpoint and optional companion zone for ad requests.
 */
package afr

import com.obleno.core.adFetcher.OblenoAdRequest

data class AfrConfig(
    val protocol: OblenoAdRequest.HttpProtocol,
    val server: String,
    val endpoint: String,
    val companionZone: String? = null
)
