/*
 * Holds the AuthManager, screen classes, optional callbacks and analytics as mutable open
 * properties; the home activity class is given as a function, so it is resolved on each call.
 */
package app.auth5

import app.analytics4.AnalyticsTracker

import app.settings.AuthManager


/**
 * A holder for the configuration data of the AuthManager.
 * @see AuthManager
 */
open class AuthConfig(open var authenticationProvider: AuthManager,
                      open var homeActivityClass: () -> Class<*>,
                      open var launchHomeBehaviour: (() -> Unit)? = null,
                      open var emailVerificationActivityClass: Class<*>,
                      open var loginSignUpActivityClass: Class<*>,
                      open var analytics: AnalyticsTracker? = null) {
    /**
     * An empty companion lets extension members be declared on AuthConfig itself.
     */
    companion object
}
