/*
 * Groups player settings with defaults, such as a 1000 ms retry delay and 3 retries; the three
 * retry values are also handed to RetryConfig's constructor.
 */
package app.player

import app.media.RetryConfig
import com.renvolia.framework.player.exo.common.AdsLoaderProviderType

class PlayerConfig(
    override var handleRetries: Boolean = true,
    override var retryDelayMs: Long = 1000,
    override var maxRetryCount: Int = 3,
    var handleAudioFocus: Boolean = true,
    var userAgent: String? = System.getProperty("http.agent"),
    var headers: Map<String, String> = HashMap(),
    var adsLoaderProviderType: AdsLoaderProviderType? = null,
    var interceptors: List<BaseInterceptor>? = null
) : RetryConfig(handleRetries, retryDelayMs, maxRetryCount) {

    companion object {
        /**
         * Shared mutable default; every reader sees the same instance, so changing its fields
         * affects all users.
         */
        var defaultConfig: PlayerConfig = PlayerConfig()
    }
}
