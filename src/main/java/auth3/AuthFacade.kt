/*
 * Routes every authentication call from the view-model base type to the AuthPresenter held by the
 * current AuthConfig, so swapping the config with setConfig redirects all later calls without
 * callers changing. Gender names, hint and language strings are read from the config itself rather
 * than from the presenter. A weakly held context, set by init, backs the toast fallback and the
 * default LanguageStrings that AuthConfig builds. Toasts go first to an optional handler and reach
 * the system Toast only when that handler is absent or declines.
 */
package auth3

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.ObservableField
import app.auth5.AsyncCompleteCallback
import app.auth6.BaseAuthViewModel
import app.auth6.UserProfile
import provider.IdpLink
import users.SignUpCallback
import users.User2
import com.renvolia.framework.base.authentication.idp.IdpProviders
import java.lang.ref.WeakReference

/**
 * A facade for the Auth component, allows proxy'ing to any AuthPresenter instance.
 * Maintains a config class whose authentication receives every call.
 */
object AuthFacade : BaseAuthViewModel() {

    /**
     * Held weakly so this singleton does not keep an Activity or other context alive; the
     * reference reads null once that context is collected.
     */
    private var contextRef : WeakReference<Context>? = null
    /**
     * Null until init is called, or after the referenced context has been garbage collected, so
     * callers must handle both cases.
     */
    val context : Context? get() = contextRef?.get()
    /**
     * Starts as the shared default, whose presenter is a StubAuthService, until setConfig replaces
     * it; each delegating method reads this at call time, so a replacement takes effect on the
     * next call.
     */
    private var currentConfig: AuthConfig = AuthConfig.defaultConfig
    /**
     * Optional override for toast; returning true marks the message as handled and suppresses the
     * system Toast.
     */
    private var toastHandler : ((String) -> Boolean)? = null

    /**
     * The JVM getter is renamed so it does not clash with the getConfig() override below, which
     * returns the same object typed as UserProfile.
     */
    @get:JvmName("getAuthConfig")
    val config: AuthConfig get() = currentConfig

    override fun getConfig(): UserProfile = currentConfig

    /**
     * Read through the current config each time, so it follows setConfig.
     */
    val languageStrings get() = currentConfig.languageStrings

    override fun getHomeActivityClass(): Class<*> = currentConfig.authentication.getHomeActivityClass()

    override fun getUser() = currentConfig.authentication.getUser()

    override fun getLoginObservable(): ObservableField<Boolean> = currentConfig.authentication.getLoginObservable()

    /**
     * Taken from the config's own fields, not from the presenter like the calls around it.
     */
    override fun getGenderNames(): List<String> = currentConfig.genderNames

    override fun getGenderHint(): String = currentConfig.genderHint

    override fun startLoginProcess(forceLogout: Boolean) {
        currentConfig.authentication.startLoginProcess(forceLogout)
    }

    override fun startLoginProcess(forceLogout: Boolean, preLoginData : Bundle?) {
        currentConfig.authentication.startLoginProcess(forceLogout, preLoginData)
    }

    override fun getLaunchHomeBehaviour(): (() -> Unit)? {
        return currentConfig.authentication.getLaunchHomeBehaviour()
    }

    override fun logout() {
        currentConfig.authentication.logout()
    }

    override fun logoutProvider(provider: IdpProviders) {
        currentConfig.authentication.logoutProvider(provider)
    }

    override fun setEmailVerificationRequestSent(user: User2) {
        currentConfig.authentication.setEmailVerificationRequestSent(user)
    }

    override fun emailVerificationRequestSent(): Boolean {
        return currentConfig.authentication.emailVerificationRequestSent()
    }

    override fun emailVerificationDeadlineExpired(): Boolean {
        return currentConfig.authentication.emailVerificationDeadlineExpired()
    }

    override fun loginUser(user: User2, callback: AsyncCompleteCallback) {
        currentConfig.authentication.loginUser(user, callback)
    }

    override fun signUpUser(user: User2, callback: AsyncCompleteCallback) {
        currentConfig.authentication.signUpUser(user, callback)
    }

    override fun loginSignUpUser(
        user: User2,
        callback: AsyncCompleteCallback
    ) {
        currentConfig.authentication.loginSignUpUser(user, callback)
    }

    override fun deleteUser(callback: AsyncCompleteCallback, preDeleteData :Bundle?) {
        currentConfig.authentication.deleteUser(callback, preDeleteData)
    }

    override fun sendEmailVerificationRequest(callback: AsyncCompleteCallback) {
        currentConfig.authentication.sendEmailVerificationRequest(callback)
    }

    override fun loginProcessComplete() {
        currentConfig.authentication.loginProcessComplete()
    }

    override fun isCurrentUserEmailVerified(callback: AsyncCompleteCallback) {
        currentConfig.authentication.isCurrentUserEmailVerified(callback)
    }

    override fun isLoggedInButNotVerified() : Boolean {
        return currentConfig.authentication.isLoggedInButNotVerified()
    }

    override fun isFinishByLaunchingHome(): Boolean {
        return currentConfig.authentication.isFinishByLaunchingHome()
    }

    override fun getProvidersForEmail(email: String?, callback : AsyncCompleteCallback) {
        currentConfig.authentication.getProvidersForEmail(email, callback)
    }

    /**
     * Checks if the user is using the given [providerName]
     * @param providerName is the name of the provider to check for.
     * @return true if the current user is using the given [providerName].
     */
    override fun isCurrentUserUsingProvider(providerName : String) : Boolean {
        return currentConfig.authentication.isCurrentUserUsingProvider(providerName)
    }

    override fun sendPasswordReset(email : String) {
        currentConfig.authentication.sendPasswordReset(email)
    }

    /**
     * Links a user with the provider represented by [linkTo]
     * @param user is the User who wants to link with a new provider.
     * @param linkTo is the IdpLink of the provider to link with
     * @param callback
     */
    override fun linkUser(user: User2, linkTo : IdpLink, callback: AsyncCompleteCallback) {
        currentConfig.authentication.linkUser(user, linkTo, callback)
    }

    override fun isLoggedInAndVerified() : Boolean {
        return currentConfig.authentication.isLoggedInAndVerified()
    }

    override fun isPendingDeleteUserOperation(): Boolean {
        return currentConfig.authentication.isPendingDeleteUserOperation()
    }

    override fun completePendingDeleteUserOperation(
        user: User2,
        callback: AsyncCompleteCallback
    ) {
        currentConfig.authentication.completePendingDeleteUserOperation(user, callback)
    }

    override fun isPendingLoginSignUpOperation(): Boolean{
        return currentConfig.authentication.isPendingLoginSignUpOperation()
    }

    override fun completePendingLoginSignUpOperation(
        user: User2,
        callback: AsyncCompleteCallback
    ) {
        currentConfig.authentication.completePendingLoginSignUpOperation(user, callback)
    }

    override fun completeSignUpForUser(user: User2, callback: SignUpCallback) {
        currentConfig.authentication.completeSignUpForUser(user, callback)
    }

    /**
     * Replacing the config does not log out or notify the previous presenter, which keeps any
     * callbacks already passed to it.
     */
    fun setConfig(config: AuthConfig) {
        currentConfig = config
    }

    /**
     * Any UserProfile that is not an AuthConfig makes this cast throw ClassCastException.
     */
    override fun setConfig(config: UserProfile){
        setConfig(config as AuthConfig)
    }

    /**
     * Keeps a weak reference to the given context.
     */
    fun init(context: Context) {
        // Call early: an AuthConfig built with the default LanguageStrings captures the context
        // present at its creation, so strings made before this runs are empty.
        contextRef = WeakReference(context)
    }

    /**
     * A later call replaces the earlier handler; only one is kept.
     */
    fun setToastHandler(toastHandler: ((String) -> Boolean)) {
        this.toastHandler = toastHandler
    }

    override fun toast(message: String) {
        // A false return, or no handler at all, falls through to the platform Toast.
        if (toastHandler?.invoke(message) == true) return
        // Without a live context the message is dropped silently.
        val currentContext = context ?: return
        Toast.makeText(currentContext, message, Toast.LENGTH_SHORT).show()
    }
}
