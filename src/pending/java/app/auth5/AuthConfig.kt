package app.auth5

import app.analytics4.AnalyticsTracker

import app.settings.AuthManager

import launcher.ComposeNodeFactory

/**
 * A holder for the configuration data of the AuthManager.
 * @see AuthManager
 */
open class AuthConfig(open var authenticationProvider: AuthManager,
                      open var homeActivityClass: ComposeNodeFactory,
                      open var launchHomeBehaviour: ComposeNodeFactory? = null,
                      open var emailVerificationActivityClass: Class<*>,
                      open var loginSignUpActivityClass: Class<*>,
                      open var analytics: AnalyticsTracker? = null) {
    /**
     * Left empty so other code can add extension members on AuthConfig.Companion.
     */
    companion object
}
