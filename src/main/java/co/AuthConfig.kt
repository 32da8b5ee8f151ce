/*
 * Holds the concrete auth setup: the provider that does the work, the home, email-verification and
 * login/sign-up screens, an optional home-launch action and an optional analytics tracker. The
 * analytics tracker is kept only in this subclass and is not passed to the base constructor.
 */
package co

import app.analytics4.AnalyticsTracker
import app.auth5.AuthConfig as AuthConfigBase
import authentication.AuthProvider

class AuthConfig(
    override var authenticationProvider: AuthProvider,

    override var homeActivityClass: () -> Class<*>,

    override var launchHomeBehaviour: (() -> Unit)? = null,

    override var emailVerificationActivityClass: Class<*>,

    override var loginSignUpActivityClass: Class<*>,
    override var analytics: AnalyticsTracker? = null,
) : AuthConfigBase(

    authenticationProvider,
    homeActivityClass,
    launchHomeBehaviour,
    emailVerificationActivityClass,
    loginSignUpActivityClass
) {
    companion object {

        /**
         * Used until a real config is set: a no-op provider, PlaceholderActivity for all three
         * screens, and no launch behaviour or analytics, so nothing happens and no events are
         * sent.
         */
        var defaultConfig: AuthConfig = AuthConfig(
            NoOpAuthProvider(),
            { PlaceholderActivity::class.java },
            null,
            PlaceholderActivity::class.java, PlaceholderActivity::class.java
        )
    }

}
