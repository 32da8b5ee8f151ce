/*
 * Player settings built on retry settings: retries default to enabled, a 1000 ms delay and three
 * attempts, and are handed to the RetryConfig base. The other fields identify the installation and
 * player and hold optional collaborators.
 */
package app.obleno

import app.callbacks.AppController2
import app.media.UrlTransformer as CreativeURLTransformer
import media.PlayerProviderIP
import app.media.RetryConfig
import com.renvolia.framework.base.consent.ConsentProvider

class OblenoSettings constructor(override var handleRetries: Boolean = true,
                                  override var retryDelayMs: Long = 1000,
                                  override var maxRetryCount: Int = 3,
                                  var installationId: String,
                                  var playerId:String,
                                  var playerProviderIP: PlayerProviderIP<*, *>?,
                                  var appLifecycleManager: AppController2?,
                                  val applicationId:String? = null,
                                  val consentManager:ConsentProvider?,
                                  var creativeURLTransformer: CreativeURLTransformer? = null) :
    RetryConfig(handleRetries, retryDelayMs, maxRetryCount) {

    /**
     * Shared mutable default with only the required fields filled and every optional collaborator
     * set to null; because it is a var, any code can replace it, and every later reader sees the
     * new instance.
     */
    companion object {
        var defaultConfig = OblenoSettings(installationId = "", playerId = "", playerProviderIP = null,
            appLifecycleManager = null, consentManager = null)
    }
}
