/*
 * Acts as the app-wide entry point for authentication by passing almost every call to the provider
 * held in the current config. Sign-up, login, login/sign-up, email-verification checks and
 * provider lookups are wrapped in AuthResultListener so results can be processed, and for the
 * sign-up and login modes analytics are sent, before the caller's callback runs. The manager also
 * keeps a login-state observable, a weak Context used to launch screens, and a flag recording
 * whether the login flow should finish by launching home. init must run before startLoginProcess,
 * or no screen is opened.
 */
package co

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ObservableField
import app.auth5.AsyncCompleteCallback
import app.auth5.AuthPresenterBase
import app.auth5.AuthConfig as AuthConfigBase
import com.renvolia.framework.base.analytics.AIMAnalyticEvent
import com.renvolia.framework.base.authentication.AIMAuthLoginSignUpResponse
import com.renvolia.framework.base.authentication.idp.IdpProviders
import app.log2.LogHelper
import provider.IdpLink
import users.SignUpCallback
import users.User
import java.lang.ref.WeakReference

/**
 * Singleton, so config, loginState, contextRef and finishOnLaunchHome are shared by every caller
 * in the process.
 */
object AuthManager : AuthPresenterBase() {

    /**
     * The Kotlin getter would otherwise compile to getConfig() returning the subclass and clash
     * with the overridden getConfig() below, so it is renamed for the JVM.
     */
    @get:JvmName("getAuthConfig")
    var config: AuthConfig = AuthConfig.defaultConfig

    override fun getConfig(): AuthConfigBase = config

    /**
     * Starts false and is refreshed from the provider only in getLoginObservable,
     * loginProcessComplete and logout. Between those calls it can lag behind the provider's real
     * state.
     */
    private val loginState = ObservableField<Boolean>(false)

    /**
     * Refreshes the value before handing it out, so a new observer sees the current state.
     */
    override fun getLoginObservable(): ObservableField<Boolean> {
            loginState.set(isLoggedInAndVerified())
            return loginState
        }

    /**
     * Weak so the singleton does not keep a Context alive. Once the Context is collected,
     * startLoginProcess quietly does nothing.
     */
    private var contextRef: WeakReference<Context>? = null

    private var finishOnLaunchHome = false
    fun init(context: Context) {
        LogHelper.d(this, "init")
        contextRef = WeakReference<Context>(context)
    }

    override fun signUpUser(user: User, callback: AsyncCompleteCallback) {
        LogHelper.d(this, "start sign up user $user")
        // Mode 2 makes the listener send analytics from the response before forwarding it. Login
        // uses mode 3 and login/sign-up uses mode 4, which behave the same way.
        config.authenticationProvider.signUp(user, AuthResultListener(callback, 2))
    }

    override fun loginSignUpUser(user: User, callback: AsyncCompleteCallback) {
        LogHelper.d(this, "start login/sign up user $user")
        config.authenticationProvider.loginSignUp(user, AuthResultListener(callback, 4))
    }

    override fun completeSignUpForUser(
        user: User,
        callback: SignUpCallback
    ) {
        config.authenticationProvider.completeSignUpForUser(user, callback)
    }

    override fun logoutProvider(provider: IdpProviders) {
        config.authenticationProvider.logoutProvider(provider)
    }


    override fun loginUser(user: User, callback: AsyncCompleteCallback) {
        LogHelper.d(this, "start login user $user")
        config.authenticationProvider.login(user, AuthResultListener(callback, 3))
    }

    override fun linkUser(user: User, linkTo: IdpLink, callback: AsyncCompleteCallback) {
        LogHelper.d(
            this, "link user $user to ${linkTo.providerName}"
        )
        // The caller's callback is passed straight through, so a link result triggers no
        // analytics.
        config.authenticationProvider.linkUser(user, linkTo, callback)
    }

    override fun deleteUser(callback: AsyncCompleteCallback, bundle: Bundle?) {
        LogHelper.d(this, "deleteUser")
        config.authenticationProvider.deleteUser(callback, bundle)
    }

    override fun getUser(): User =
        config.authenticationProvider.user

    override fun isCurrentUserUsingProvider(providerName: String): Boolean {
        return config.authenticationProvider.isCurrentUserUsingProvider(providerName)
    }

    override fun isFinishByLaunchingHome(): Boolean {
        return finishOnLaunchHome
    }

    /**
     * Clears the finish flag so a later flow does not inherit it, then syncs the observable.
     */
    override fun loginProcessComplete() {
        finishOnLaunchHome = false
        loginState.set(isLoggedInAndVerified())
    }

    override fun logout() {
        LogHelper.d(this, "logout")
        config.authenticationProvider.logout()
        // Logout is assumed to take effect synchronously, since the state is read straight after
        // it.
        loginState.set(isLoggedInAndVerified())
    }

    override fun startLoginProcess(finishOnLaunch: Boolean) {
        startLoginProcess(finishOnLaunch, null)
    }

    override fun startLoginProcess(
        finishOnLaunch: Boolean, bundle: Bundle?
    ) {
        LogHelper.d(this, "start login process...")
        // Stored before the context check, so it is set even when no screen can be launched.
        finishOnLaunchHome = finishOnLaunch
        // Only the logged-in-but-unverified state goes to the verification screen. Every other
        // state, including logged in and verified, opens the login/sign-up screen.
        if (isLoggedInButNotVerified()) {
            LogHelper.d(
                this,
                "logged in but not verified, show email email verification page ${config.emailVerificationActivityClass}"
            )
            // Returns without starting anything if init was never called or the Context is gone.
            val context = contextRef?.get() ?: return
            val emailVerificationIntent = Intent(context, config.emailVerificationActivityClass)
            // Needed because the stored Context may not be an Activity, and starting an activity
            // from such a Context requires a new task.
            emailVerificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (bundle != null) {
                emailVerificationIntent.putExtras(bundle)
            }
            context.startActivity(emailVerificationIntent)
        } else {
            LogHelper.d(
                this,
                "Not logged in start login start up activity ${config.loginSignUpActivityClass}"
            )
            val context = contextRef?.get() ?: return
            val loginSignUpIntent = Intent(context, config.loginSignUpActivityClass)
            loginSignUpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (bundle != null) {
                loginSignUpIntent.putExtras(bundle)
            }
            context.startActivity(loginSignUpIntent)
        }
    }

    override fun emailVerificationRequestSent(): Boolean {
        return config.authenticationProvider.emailVerificationRequestSent()
    }

    override fun setEmailVerificationRequestSent(user: User) {
        config.authenticationProvider.setEmailVerificationRequestSent(user)
    }

    override fun isLoggedInButNotVerified(): Boolean {
        return config.authenticationProvider.isLoggedInButNotVerified()
    }

    override fun isLoggedInAndVerified(): Boolean {
        return config.authenticationProvider.isLoggedInAndVerified()
    }

    override fun isCurrentUserEmailVerified(callback: AsyncCompleteCallback) {
        // Mode 0 expects the provider to answer with a Pair and forwards it unchanged.
        // getProvidersForEmail uses mode 1 in the same way.
        config.authenticationProvider.isCurrentUserEmailVerified(AuthResultListener(callback, 0))
    }

    override fun sendEmailVerificationRequest(callback: AsyncCompleteCallback) {
        config.authenticationProvider.sendEmailVerificationRequest(callback)
    }

    override fun emailVerificationDeadlineExpired(): Boolean {
        return config.authenticationProvider.emailVerificationDeadlineExpired()
    }

    override fun isPendingDeleteUserOperation(): Boolean {
        return config.authenticationProvider.isPendingDeleteUserOperation()
    }

    override fun completePendingDeleteUserOperation(
        userUpdateDetails: User,
        callback: AsyncCompleteCallback
    ) {
        config.authenticationProvider.completePendingDeleteUserOperation(userUpdateDetails, callback)
    }

    override fun isPendingLoginSignUpOperation(): Boolean {
        return config.authenticationProvider.isPendingLoginSignUpOperation()
    }

    override fun sendPasswordReset(email: String) {
        config.authenticationProvider.sendPasswordReset(email)
    }

    override fun getProvidersForEmail(email: String?, callback: AsyncCompleteCallback) {
        config.authenticationProvider.getProvidersForEmail(email, AuthResultListener(callback, 1))
    }

    override fun completePendingLoginSignUpOperation(
        userUpdateDetails: User,
        callback: AsyncCompleteCallback
    ) {
        config.authenticationProvider.completePendingLoginSignUpOperation(userUpdateDetails, callback)
    }

    override fun setConfig(authConfig: AuthConfigBase) {
        // Throws ClassCastException if given any AuthConfigBase that is not this package's
        // AuthConfig.
        this.config = authConfig as AuthConfig
    }

    override fun getHomeActivityClass(): Class<*> {
        // The supplier is invoked on every call, so the home class is resolved when needed and can
        // change between calls.
        return config.homeActivityClass.invoke()
    }

    override fun getLaunchHomeBehaviour(): (() -> Unit)? {
        return config.launchHomeBehaviour
    }


    /**
     * JvmStatic so Java callers can call it without the INSTANCE field.
     */
    @JvmStatic
    fun sendLoginSignUpAnalytics(response: AIMAuthLoginSignUpResponse) {
        // Only a response with no error and a non-null user counts. A LOG_IN type maps to LOGIN,
        // and any other type maps to SIGN_UP. With no analytics tracker in the config, nothing is
        // sent.
        if (response.e == null && response.user != null) {
            val event =
                if (response.type == AIMAuthLoginSignUpResponse.LoginOrSignUp.LOG_IN)
                    AIMAnalyticEvent.Event.LOGIN
                else AIMAnalyticEvent.Event.SIGN_UP
            config.analytics?.let { analytics ->
                analytics.sendAnalyticEvent(analytics.newEvent(event))
            }
        }
    }


}
