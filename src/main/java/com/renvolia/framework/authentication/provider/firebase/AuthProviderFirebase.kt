/*
 * Wraps Firebase Authentication as a single shared auth manager. init creates the Firebase
 * instance and a private preferences store. setConfig then installs the configuration and user
 * manager and picks up any email sign-in link the app was launched with. Login, sign-up and delete
 * requests are routed by the user's provider name to email/password, anonymous or email-link
 * flows, and the completed Firebase sign-in tasks go through handleLoginSignUpComplete, which sets
 * up the user and answers the caller. Email-link flows span two app launches: the address and the
 * pending operation are stored when the link is sent, and the link is later read from the launch
 * URI and used by the matching complete method.
 */
package com.renvolia.framework.authentication.provider.firebase

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.settings.AppSettings
import app.settings.BaseAuthManager
import app.auth5.AsyncCompleteCallback
import app.auth5.AuthResult2
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.EmailAuthCredential
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.auth.GoogleAuthCredential
import com.renvolia.framework.base.authentication.AIMAuthDeleteUserResponse
import com.renvolia.framework.base.authentication.AIMAuthLoginSignUpResponse
import com.renvolia.framework.base.authentication.idp.IdpProviders
import com.renvolia.framework.base.authentication.user.AIMSimpleAuthUser
import dialog.PasswordDialog
import app.auth.getProvider
import provider.IdpLink
import kotlinx.coroutines.tasks.await
import app.callbacks.AppLaunchUriObserver
import app.lifecycle.ActivityLifecycleTracker
import app.log2.LogHelper
import users.AuthListener
import users.SignUpCallback
import users.User
import app.auth3.BaseUserManager
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.Pair

/**
 * A single instance holds all of the state below for the life of the process, so every caller
 * shares the same FirebaseAuth, preferences, pending link and launch-URI observer.
 */
object AuthProviderFirebase : BaseAuthManager(0), AuthListener {

    /**
     * These are the preference keys under which the email-link flows store the address the link
     * was sent to and the operation (login/sign-up or delete) it should finish when the app is
     * reopened from the link.
     */
    private const val EMAIL_LINK_EMAIL = "EmailLinkEmail"
    private const val EMAIL_LINK_OPERATION = "EmailLinkOperation"

    /**
     * setConfig replaces this value. Until then, the default configuration supplies the
     * verification deadline, the email-link settings and the error strings.
     */
    private var config: FirebaseConfig = FirebaseConfig.defaultConfig

    override fun getConfig(): FirebaseConfig {
        return config
    }

    /**
     * The context is held weakly so the singleton does not keep it alive. context returns null
     * once the context is collected, and setConfig then skips setting up the user manager.
     */
    private var contextRef: WeakReference<Context>? = null
    val context: Context?
        get() {
            return contextRef?.get()
        }

    /**
     * This stays null until init runs. Most entry points reach it through safe calls and do
     * nothing while it is null.
     */
    private var auth: FirebaseAuth? = null

    /**
     * This stays null until init runs. Before then, writes of the email-link keys are skipped and
     * reads return null.
     */
    private var preferences: SharedPreferences? = null

    /**
     * Holds an email sign-in link taken from the launch URI until one of the complete…Operation
     * methods uses it up. Both isPending checks require it to be non-null.
     */
    private var pendingLink: String? = null

    /**
     * This is null before init and when no one is signed in. The checks below treat both cases as
     * not logged in.
     */
    val currentUser: FirebaseUser?
        get() = auth?.currentUser
    val currentUserId: String?
        get() = currentUser?.uid

    /**
     * At most one launch-URI observer is registered at a time. Each link send unregisters the
     * previous observer first, and a successful sign-in unregisters it.
     */
    private var launchUriObserver: AppLaunchUriObserver? = null

    /**
     * setConfig assigns this field. getUser, logout and the verification checks throw
     * UninitializedPropertyAccessException if they are called before setConfig.
     */
    lateinit var userManager: BaseUserManager

    /**
     * A copy-on-write list lets the notification loops iterate while listeners are added or
     * removed.
     */
    private val listeners = CopyOnWriteArrayList<AuthListener>()

    /**
     * This must run before setConfig. It stores the context, opens the private preferences file
     * and initialises Firebase, so auth and preferences become non-null.
     */
    fun init(context: Context) {
        LogHelper.d(this, "init")
        contextRef = WeakReference(context)
        preferences = context.getSharedPreferences("FirebasePreferences", Context.MODE_PRIVATE)
        FirebaseApp.initializeApp(context)
        auth = FirebaseAuth.getInstance()
    }

    /**
     * This is the base-class entry point. The cast throws ClassCastException if the settings are
     * not a FirebaseConfig.
     */
    override fun setConfig(config: AppSettings, callback: AsyncCompleteCallback) {
        val firebaseConfig = config as FirebaseConfig
        setConfig(firebaseConfig, callback)
    }

    /**
     * Stores the config and takes the user manager from it. If the context is still alive, the
     * manager is initialised with this object as its listener, a new user is created and it is set
     * up from the current Firebase user together with callback. If the context is gone, this
     * method does not call callback itself.
     */
    fun setConfig(config: FirebaseConfig, callback: AsyncCompleteCallback) {
        this.config = config
        userManager = config.userManagerType
        this.context?.let { ctx ->
            userManager.init(ctx, config.dbProvider, config.userFactory, this)
            userManager.assignNewUser()
            userManager.setupUser(currentUser, callback, this)
        }

        // This runs after setup, so a link that launched the app is captured even when setConfig
        // is the first call after that launch.
        checkforPendingLink()
    }

    /**
     * Moves a sign-in link from the launch URI into pendingLink. When no new link is found, an
     * existing pendingLink is kept.
     */
    private fun checkforPendingLink() {
        val link = retrievePendingEmailLinkFromAppLaunchUri()
        if (link != null) {
            if (pendingLink != link) {
                LogHelper.i(this, "Pending link is new, setting...")
                pendingLink = link
            } else {
                LogHelper.i(this, "Pending link already set")
            }
        }
    }

    /**
     * Returns the launch URI's link query parameter only when Firebase recognises it as an email
     * sign-in link, and returns null while auth is not initialised. A successful call clears the
     * launch URI, so a second call returns null. That is why callers cache the result in
     * pendingLink.
     */
    private fun retrievePendingEmailLinkFromAppLaunchUri(): String? {
        val appLaunchUri = ActivityLifecycleTracker.appLaunchUri
        if (appLaunchUri != null) {
            val link = appLaunchUri.getQueryParameter("link")
            if (link != null && auth != null && auth!!.isSignInWithEmailLink(link)) {
                LogHelper.i(this, "Pending email link found")
                // The link has been picked up, so the launch URI is cleared
                ActivityLifecycleTracker.clearAppLaunchUri()
                return link
            }
        }
        return null
    }

    /**
     * Both email-link keys are removed only when clear is true. commit writes them synchronously.
     */
    fun clearEmailLinkPreferences(clear: Boolean) {
        if (clear) {
            preferences?.let {
                val editor = it.edit()
                editor.remove(EMAIL_LINK_EMAIL)
                editor.remove(EMAIL_LINK_OPERATION)
                editor.commit()
            }
        }
    }

    /**
     * Duplicates are ignored, so each listener is notified once per event.
     */
    override fun addUserValueEventListener(listener: AuthListener) {
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    override fun removeUserValueEventListener(listener: AuthListener) {
        listeners.remove(listener)
    }

    /**
     * These callbacks forward user-manager events to every registered listener, in the order the
     * listeners were added.
     */
    override fun onCancelled() {
        for (l in listeners) l.onCancelled()
    }

    override fun onDataChange(user: User) {
        for (l in listeners) l.onDataChange(user)
    }

    /**
     * Falls back to a fresh AIMSimpleAuthUser when the user manager holds none, so callers never
     * receive null.
     */
    override fun getUser(): User {
        return userManager.user ?: AIMSimpleAuthUser()
    }

    /**
     * Returns true only for a Firebase user whose sign-up is complete. An unverified
     * email-provider account counts only until the deadline passes. Example: with a 7-day
     * deadline, an unverified account created 3 days ago gives 3 >= 7 false, so the result is
     * true; at 7 days the result is false.
     */
    override fun isLoggedInAndVerified(): Boolean {
        currentUser?.let { _ ->
            if (userManager.isUserSignUpComplete()) {
                if (isCurrentUserUsingProvider(IdpProviders.EMAIL.providerName)) {
                    if (!isCurrentUserEmailVerified()) {
                        return !emailVerificationDeadlineExpired()
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * Compares the name against the provider reported by the getProvider extension. It gives false
     * when no user is signed in.
     */
    override fun isCurrentUserUsingProvider(providerName: String): Boolean {
        return currentUser?.let { user ->
            providerName == user.getProvider()
        } ?: false
    }

    /**
     * Reads the verification flag from the user data as last loaded, without reloading it. The
     * callback overload reloads the user first.
     */
    fun isCurrentUserEmailVerified(): Boolean {
        return currentUser?.let { user ->
            return isUserEmailVerified(user)
        } ?: false
    }

    /**
     * The callback receives Pair(verified, error). With no signed-in user it receives Pair(false,
     * null) at once.
     */
    override fun isCurrentUserEmailVerified(callback: AsyncCompleteCallback) {
        val user = currentUser
        if (user == null) {
            callback.onAsyncComplete(Pair(false, null))
            return
        }
        isUserEmailVerified(user, callback)
    }

    fun isUserEmailVerified(user: FirebaseUser): Boolean {
        return user.isEmailVerified
    }

    /**
     * Reloads the user from Firebase first, so the flag reflects a verification done outside the
     * app. A failed reload answers false together with the reload exception.
     */
    fun isUserEmailVerified(user: FirebaseUser, callback: AsyncCompleteCallback) {
        val task = user.reload()
        task.addOnCompleteListener { reloadTask ->
            if (reloadTask.isSuccessful) {
                callback.onAsyncComplete(Pair(isUserEmailVerified(user), null))
            } else {
                callback.onAsyncComplete(Pair(false, reloadTask.exception))
            }
        }
    }

    /**
     * Returns true only when sign-up is complete, the account uses the email provider, it is
     * unverified and the deadline has passed. Non-email accounts and verified accounts give false
     * here, while isLoggedInAndVerified gives true for them.
     */
    override fun isLoggedInButNotVerified(): Boolean {
        currentUser?.let { _ ->
            if (userManager.isUserSignUpComplete()) {
                if (isCurrentUserUsingProvider(IdpProviders.EMAIL.providerName)) {
                    if (!isCurrentUserEmailVerified()) {
                        return emailVerificationDeadlineExpired()
                    }
                }
            }
        }
        return false
    }

    /**
     * Counts whole days since account creation. The creation date is treated as epoch seconds,
     * because it is subtracted from the current millisecond time divided by 1000. Example: a
     * creation 200000 s ago gives 200000 / 86400 = 2, so a deadline of 3 has not expired. A
     * deadline of 0 counts as expired at once.
     */
    override fun emailVerificationDeadlineExpired(): Boolean {
        val allowedDays = config.emailVerificationDeadline
        if (allowedDays == 0) return true

        val currentTime = System.currentTimeMillis()
        val userCreationDate = userManager.getCurrentUserCreateDate()

        val seconds = (currentTime / 1000) - userCreationDate
        val expiryInDays = (seconds / 86400).toInt()
        return expiryInDays >= allowedDays
    }

    /**
     * Answers Pair(true, null) once the send has been requested for a signed-in user. With no user
     * it answers Pair(false, error).
     */
    override fun sendEmailVerificationRequest(callback: AsyncCompleteCallback) {
        val user = currentUser
        user?.sendEmailVerification()
        if (user != null) {
            callback.onAsyncComplete(Pair(true, null))
        } else {
            LogHelper.e(this, "Error sending email verification, user cannot be null")
            callback.onAsyncComplete(Pair(false, Exception("User is null")))
        }
    }

    override fun emailVerificationRequestSent(): Boolean {
        return userManager.emailVerificationRequestSent()
    }

    override fun setEmailVerificationRequestSent(user: User) {
        userManager.setEmailVerificationRequestSent(user)
    }

    /**
     * Each of these variants checks registration for one fixed provider name through
     * isUserRegistered.
     */
    fun isUserRegisteredByEmail(email: String?, callback: AsyncCompleteCallback) {
        isUserRegistered(email, IdpProviders.EMAIL.providerName, callback)
    }

    fun isUserRegisteredByGoogle(email: String?, callback: AsyncCompleteCallback) {
        isUserRegistered(email, IdpProviders.GOOGLE.providerName, callback)
    }

    fun isUserRegisteredByFacebook(email: String?, callback: AsyncCompleteCallback) {
        isUserRegistered(email, IdpProviders.FACEBOOK.providerName, callback)
    }

    /**
     * Checks the inputs before any network lookup. An empty provider answers false with an
     * exception. A null or empty email answers Pair(false, null) with no error. Otherwise the
     * email's provider list is fetched and passed to ProviderRegistrationCheckCallback along with
     * the provider, the email and the original callback.
     */
    private fun isUserRegistered(email: String?, provider: String, callback: AsyncCompleteCallback) {
        if (provider.isEmpty()) {
            LogHelper.w(this, "provider is empty")
            callback.onAsyncComplete(Pair(false, Exception("provider is empty")))
            return
        }
        if (email == null || email.isEmpty()) {
            LogHelper.d(this, "email is empty")
            callback.onAsyncComplete(Pair(false, null))
            return
        }

        getProvidersForEmail(email, ProviderRegistrationCheckCallback(provider, email, callback))
    }

    /**
     * A null or empty email answers Pair(null, IllegalArgumentException). Otherwise Firebase's
     * sign-in methods for the address are fetched and handed to SignInMethodsFetchListener with
     * the caller's callback. Nothing is answered while auth is null.
     */
    override fun getProvidersForEmail(email: String?, callback: AsyncCompleteCallback) {
        if (email == null || email.isEmpty()) {
            LogHelper.w(this, "email is empty")
            callback.onAsyncComplete(Pair(null, IllegalArgumentException("email is empty")))
            return
        }
        auth?.let {
            it.fetchSignInMethodsForEmail(email)?.addOnCompleteListener(SignInMethodsFetchListener(email, callback))
        }
    }

    /**
     * Refreshes pendingLink from the launch URI first. It then requires both a pending link and a
     * stored LOGIN_SIGNUP operation, so a link that was sent for deletion is not treated as a
     * login.
     */
    override fun isPendingLoginSignUpOperation(): Boolean {
        checkforPendingLink()
        return pendingLink != null && preferences?.getString(EMAIL_LINK_OPERATION, null) == EmailLinkOperation.LOGIN_SIGNUP.getOperationName()
    }

    /**
     * This is the same test for DELETE_USER. Only one operation name is stored at a time, so at
     * most one of the two checks is true.
     */
    override fun isPendingDeleteUserOperation(): Boolean {
        checkforPendingLink()
        return pendingLink != null && preferences?.getString(EMAIL_LINK_OPERATION, null) == EmailLinkOperation.DELETE_USER.getOperationName()
    }

    /**
     * Uses up the pending link together with the stored email. pendingLink is cleared before
     * validation, so each cached link is tried only once. With valid input the user is marked as
     * an email-link user with the stored address, and the email registration check continues
     * through EmailLinkSignInCallback.
     */
    override fun completePendingLoginSignUpOperation(user: User, callback: AsyncCompleteCallback) {
        LogHelper.i(this, "completePendingLoginSignUpOperation $user")
        // The cached pendingLink is preferred. The launch URI is consulted only when no link is
        // cached.
        val emailLink = pendingLink ?: retrievePendingEmailLinkFromAppLaunchUri()
        val userEmail = preferences?.getString(EMAIL_LINK_EMAIL, null)

        LogHelper.i(this, "Consuming pending link...")
        pendingLink?.let {
            LogHelper.i(it, "Pending link set to null")
            pendingLink = null
        }

        if (emailLink == null) {
            LogHelper.e(this, "Email link is null")
            callback.onAsyncComplete(AIMAuthLoginSignUpResponse(null, null, IllegalArgumentException("Email link cannot be null")))
            return
        }

        if (userEmail == null) {
            LogHelper.e(this, "The user email associated with the pending link is null")
            callback.onAsyncComplete(AIMAuthLoginSignUpResponse(null, null, IllegalArgumentException("The user email cannot be null")))
            return
        }

        val authRef = auth

        authRef?.let { auth ->

            user.setProvider(IdpProviders.EMAIL_LINK.providerName)
            user.setEmail(userEmail)

            LogHelper.d(this, "Firebase Check to see if email $userEmail is registered")
            isUserRegisteredByEmail(userEmail, EmailLinkSignInCallback(auth, userEmail, emailLink, callback, user))

        } ?: run {
            LogHelper.e(this, "Unexpected error auth == null")
            callback.onAsyncComplete(AIMAuthLoginSignUpResponse(null, null, Exception("Auth cannot be null")))
        }
    }

    /**
     * Deletes the current Firebase user after re-authenticating with an email-link credential
     * built from the stored address and the link, because Firebase requires a recent sign-in
     * before deletion. A missing link, email or auth answers FAIL at once. Re-authentication or
     * delete errors answer FAIL with the task's exception.
     */
    override fun completePendingDeleteUserOperation(user: User, callback: AsyncCompleteCallback) {
        LogHelper.i(this, "completePendingDeleteUserOperation $user")
        val emailLink = pendingLink ?: retrievePendingEmailLinkFromAppLaunchUri()
        val userEmail = preferences?.getString(EMAIL_LINK_EMAIL, null)

        LogHelper.i(this, "Consuming pending link...")
        pendingLink?.let {
            LogHelper.i(it, "Pending link set to null")
            pendingLink = null
        }

        if (emailLink == null) {
            LogHelper.e(this, "Email link is null")
            callback.onAsyncComplete(AIMAuthDeleteUserResponse(AIMAuthDeleteUserResponse.Result.FAIL, IllegalArgumentException("Email link cannot be null")))
            return
        }

        if (userEmail == null) {
            LogHelper.e(this, "The user email associated with the pending link is null")
            callback.onAsyncComplete(AIMAuthDeleteUserResponse(AIMAuthDeleteUserResponse.Result.FAIL, IllegalArgumentException("The user email cannot be null")))
            return
        }

        if (auth == null) {
            LogHelper.e(this, "Unexpected error auth == null")
            callback.onAsyncComplete(AIMAuthDeleteUserResponse(AIMAuthDeleteUserResponse.Result.FAIL, Exception("Auth cannot be null")))
            return
        }

        currentUser?.let { user ->
            val credential = EmailAuthProvider.getCredentialWithLink(userEmail, emailLink)
            // The delete is chained inside the re-authentication listener, so it runs only after
            // re-authentication succeeds.
            user.reauthenticate(credential).addOnCompleteListener { reauthTask ->
                if (reauthTask.isSuccessful) {
                    user.delete().addOnCompleteListener { deleteTask ->
                        if (deleteTask.isSuccessful) {
                            callback.onAsyncComplete(AIMAuthDeleteUserResponse(AIMAuthDeleteUserResponse.Result.SUCCESS, null))
                        } else {
                            callback.onAsyncComplete(AIMAuthDeleteUserResponse(AIMAuthDeleteUserResponse.Result.FAIL, deleteTask.exception))
                        }
                    }
                } else {
                    callback.onAsyncComplete(AIMAuthDeleteUserResponse(AIMAuthDeleteUserResponse.Result.FAIL, reauthTask.exception))
                }
            }
        }
    }

    /**
     * User-manager state is cleared before the Firebase sign-out.
     */
    override fun logout() {
        userManager.logout()
        auth?.signOut()
    }

    /**
     * Only the providers signed in directly through Firebase trigger a sign-out. The Facebook and
     * Google branches take no action.
     */
    override fun logoutProvider(provider: IdpProviders) {
        when (provider) {
            IdpProviders.FACEBOOK    -> { }
            IdpProviders.GOOGLE      -> { }
            IdpProviders.FIREBASE_ANONYMOUS,
            IdpProviders.EMAIL,
            IdpProviders.EMAIL_LINK  -> auth?.signOut()
        }
    }

    /**
     * Routes the request by provider name. Email/password first checks whether the address is
     * registered and passes the result to EmailRegistrationCheckCallback with the credentials.
     * Anonymous signs in directly, email-link sends a link, and Facebook or Google answer an
     * error. A provider name that matches no branch gets no answer.
     */
    override fun loginSignUp(user: User, callback: AsyncCompleteCallback) {
        val provider = user.getProvider()

        // firebase IDPProviders
        when {
            provider == IdpProviders.EMAIL.providerName       -> {
                val email = user.getEmail()
                val pass = user.getPassword()
                LogHelper.d(this, "Firebase login/sign up firebase with email...")
                if (email == null || email.isEmpty() || pass == null || pass.isEmpty()) {

                    LogHelper.e(this, "Firebase login/sign up firebase with email error, email or password is empty")
                    callback.onAsyncComplete(AIMAuthLoginSignUpResponse(null, null, IllegalArgumentException("email or password is empty")))

                } else {

                    LogHelper.d(this, "Firebase Check to see if email $email is registered")
                    isUserRegisteredByEmail(user.getEmail(), EmailRegistrationCheckCallback(email, pass, callback, user))

                }
            }

            provider == IdpProviders.FACEBOOK.providerName    -> callback.onAsyncComplete(AIMAuthLoginSignUpResponse(null, null, Exception("Facebook idp provider not available please add to the configuration")))
            provider == IdpProviders.GOOGLE.providerName      -> callback.onAsyncComplete(AIMAuthLoginSignUpResponse(null, null, Exception("Google idp provider not available please add to the configuration")))
            provider == IdpProviders.FIREBASE_ANONYMOUS.providerName -> firebaseLoginSignUpAnonymously(user, callback)
            provider == IdpProviders.EMAIL_LINK.providerName  -> {
                val email = user.getEmail()
                if (email == null || email.isEmpty()) {
                    LogHelper.e(this, "Firebase login firebase with email error, email or password is empty")
                    callback.onAsyncComplete(AIMAuthLoginSignUpResponse(null, null, IllegalArgumentException("email or password is empty")))
                } else {
                    firebaseSendSignInLinkToEmail(email, callback, user)
                }
            }

        }
    }

    /**
     * Works like loginSignUp, except that email/password goes straight to account creation with no
     * registration check. There is no email-link branch here.
     */
    override fun signUp(user: User, callback: AsyncCompleteCallback) {
        val provider = user.getProvider()

        // firebase IDPProviders
        when {
            provider == IdpProviders.EMAIL.providerName       -> {
                val email = user.getEmail()
                val pass = user.getPassword()
                if (email == null || email.isEmpty() || pass == null || pass.isEmpty()) {

                    LogHelper.e(this, "Firebase login firebase with email error, email or password is empty")
                    callback.onAsyncComplete(AIMAuthLoginSignUpResponse(null, null, IllegalArgumentException("email or password is empty")))

                } else {

                    firebaseSignUpWithEmail(email, pass, callback, user)

                }
            }

            provider == IdpProviders.FACEBOOK.providerName -> callback.onAsyncComplete(AIMAuthLoginSignUpResponse(null, null, Exception("Facebook idp provider not available please add to the configuration")))
            provider == IdpProviders.GOOGLE.providerName   -> callback.onAsyncComplete(AIMAuthLoginSignUpResponse(null, null, Exception("Google idp provider not available please add to the configuration")))
            provider == IdpProviders.FIREBASE_ANONYMOUS.providerName -> firebaseLoginSignUpAnonymously(user, callback)
        }
    }

    override fun completeSignUpForUser(user: User, callback: SignUpCallback) {
        this.userManager.completeSignUpForUser(user, callback)
    }

    /**
     * Works like loginSignUp, except that email/password signs in directly instead of checking
     * registration first.
     */
    override fun login(user: User, callback: AsyncCompleteCallback) {
        val provider = user.getProvider()

        // firebase IDPProviders
        when {
            provider == IdpProviders.EMAIL.providerName       -> {
                val email = user.getEmail()
                val pass = user.getPassword()
                if (email == null || email.isEmpty() || pass == null || pass.isEmpty()) {

                    LogHelper.e(this, "Firebase login firebase with email error, email or password is empty")
                    callback.onAsyncComplete(AIMAuthLoginSignUpResponse(null, null, IllegalArgumentException("email or password is empty")))

                } else {

                    firebaseLoginSignUpWithEmail(email, pass, callback, user)

                }
            }

            provider == IdpProviders.FACEBOOK.providerName    -> callback.onAsyncComplete(AIMAuthLoginSignUpResponse(null, null, Exception("Facebook idp provider not available please add to the configuration")))
            provider == IdpProviders.GOOGLE.providerName      -> callback.onAsyncComplete(AIMAuthLoginSignUpResponse(null, null, Exception("Google idp provider not available please add to the configuration")))
            provider == IdpProviders.FIREBASE_ANONYMOUS.providerName -> firebaseLoginSignUpAnonymously(user, callback)
            provider == IdpProviders.EMAIL_LINK.providerName  -> {
                val email = user.getEmail()
                if (email == null || email.isEmpty()) {
                    LogHelper.e(this, "Firebase login firebase with email error, email or password is empty")
                    callback.onAsyncComplete(AIMAuthLoginSignUpResponse(null, null, IllegalArgumentException("email or password is empty")))
                } else {
                    firebaseSendSignInLinkToEmail(email, callback, user)
                }
            }

        }
    }

    /**
     * Picks how to prove identity before deletion, based on the current Firebase user's provider.
     * An email account whose user already carries a password goes straight to deleteUser. Without
     * a password, an AppCompatActivity is needed, and the request options choose between mailing a
     * sign-in link (finished by completePendingDeleteUserOperation) and showing a password dialog.
     * Other recognised providers also go to deleteUser.
     */
    override fun deleteUser(callback: AsyncCompleteCallback, deleteRequestOptions: Bundle?) {

        // The user comes from the configured user manager rather than the userManager field.
        // setConfig assigns both from the same config.
        val user = this.config.userManagerType.user

        if (user != null) {

            val provider = currentUser?.getProvider()
            val idpProvider = IdpProviders.byProviderName(provider)
            if (idpProvider != null) {

                prepareIdpProvider(idpProvider.providerName)

                if (idpProvider == IdpProviders.EMAIL && user.getPassword() == null) {

                    // Only an ActivityLifecycleTracker can supply the activity. The cast throws if
                    // lifecycleManager is any other type.
                    val currentActivity = if (config.lifecycleManager != null)  {
                        (config.lifecycleManager as ActivityLifecycleTracker).getCurrentActivity()
                    }   else {
                        null
                    }

                    if (currentActivity != null && currentActivity is AppCompatActivity) {

                        // The option is keyed by the email-link provider name. If it is absent or
                        // false, the password dialog is shown instead.
                        if (deleteRequestOptions != null && deleteRequestOptions.getBoolean(IdpProviders.EMAIL_LINK.providerName, false)) {

                            // firebase Prompt user via email with link
                            LogHelper.d(this, "Provider is Email and password is null, requesting email to delete record")

                            val email = user.getEmail()
                            if (email == null || email.isEmpty()) {
                                LogHelper.e(this, "Firebase delete user error, email is empty")
                                callback.onAsyncComplete(AIMAuthDeleteUserResponse(AIMAuthDeleteUserResponse.Result.FAIL, IllegalArgumentException("User email is null")))
                            } else {

                                val emailLinkConfig = this.config.emailLinkConfiguration
                                if (emailLinkConfig == null) {

                                    LogHelper.e(this, "Email link config is null")
                                    callback.onAsyncComplete(AIMAuthDeleteUserResponse(AIMAuthDeleteUserResponse.Result.FAIL, IllegalArgumentException("Email link configuration cannot be null")))
                                    return

                                }

                                // Any observer left from an earlier link request is removed, so
                                // only the newest request's observer sees the launch URI.
                                launchUriObserver?.let {
                                    ActivityLifecycleTracker.stopObservingLaunchUri(it)
                                }
                                launchUriObserver = null

                                // Build the action code settings for the sign-in link
                                val actionCodeSettingsBuilder = ActionCodeSettings.newBuilder()
                                emailLinkConfig.continueUrlStr?.let                                      { actionCodeSettingsBuilder.setUrl(it) }
                                emailLinkConfig.iOSBundleId?.let                                         { actionCodeSettingsBuilder.setIOSBundleId(it) }
                                emailLinkConfig.androidPackageName?.let                                  {  actionCodeSettingsBuilder.setAndroidPackageName(it, true, "12")  }
                                // Handling the code in the app is required for an email sign-in
                                // link.
                                actionCodeSettingsBuilder.setHandleCodeInApp(true)

                                val actionCodeSettings = actionCodeSettingsBuilder.build()
                                val emailLinkSignInCallback = DeleteUserLinkListener(user, callback)

                                // The observer is registered before the send starts. It is
                                // replaced by the next request or removed after a successful
                                // sign-in.
                                launchUriObserver = emailLinkSignInCallback
                                ActivityLifecycleTracker.observeAppLaunchUri(launchUriObserver!!)

                                auth?.let {
                                    it.sendSignInLinkToEmail(email, actionCodeSettings)?.addOnCompleteListener { sendTask ->
                                        if (sendTask.isSuccessful) {
                                            // Success is not answered here. The stored email and
                                            // DELETE_USER operation let the flow resume when the
                                            // app is reopened from the link, and only a failed
                                            // send answers the callback now.
                                            preferences?.edit()
                                                ?.putString(EMAIL_LINK_EMAIL, email)
                                                ?.putString(EMAIL_LINK_OPERATION, EmailLinkOperation.DELETE_USER.getOperationName())
                                                ?.commit()
                                        } else {
                                            callback.onAsyncComplete(AIMAuthDeleteUserResponse(AIMAuthDeleteUserResponse.Result.FAIL, sendTask.exception))
                                        }
                                    }
                                }

                            }

                        } else {

                            // firebase Prompt users via ui for their password
                            LogHelper.d(this, "Provider is Email and password is null, requesting user password to delete record")
                            // PasswordPromptCallback carries the user, provider and original
                            // callback so the deletion can continue from the dialog.
                            val passwordDialog = PasswordDialog(this.config.languageStrings)
                            passwordDialog.callback = PasswordPromptCallback(user, idpProvider as IdpProviders, callback)
                            passwordDialog.show(currentActivity.supportFragmentManager, "confirm_password_dialog")

                        }

                    } else {
                        LogHelper.e(this, "Could not obtain current activity to prompt user for password")
                        callback.onAsyncComplete(AIMAuthDeleteUserResponse(AIMAuthDeleteUserResponse.Result.FAIL, null))
                    }

                } else {

                    deleteUser(user, idpProvider, callback)

                }

            } else {
                LogHelper.e(this, "Provider type not recognised, could not re-authenticate in order to delete user")
                callback.onAsyncComplete(AIMAuthDeleteUserResponse(AIMAuthDeleteUserResponse.Result.FAIL, null))
            }
        } else {
            LogHelper.e(this, "Could not find user to delete")
            callback.onAsyncComplete(AIMAuthDeleteUserResponse(AIMAuthDeleteUserResponse.Result.FAIL, null))
        }
    }

    /**
     * Answers AuthResult2 with false when no Firebase user is signed in, when the current provider
     * is not recognised, or when the link target is email.
     */
    override fun linkUser(user: User, linkTo: IdpLink, callback: AsyncCompleteCallback) {

        val currentUser = auth?.getCurrentUser()

        if (currentUser == null) {
            LogHelper.e(this, "No existing firebase user, not logged in at the firebase level")
            callback.onAsyncComplete(AuthResult2(user, false, null))
        } else {
            val provider: String? = currentUser.getProvider()
            prepareIdpProvider(provider)
            val linkingFromProvider: IdpLink? = IdpProviders.byProviderName(provider)

            if (linkingFromProvider == null) {
                LogHelper.e(this, "Current user ID provider type not recognised")
                callback.onAsyncComplete(AuthResult2(user, false, null))
            } else {
                LogHelper.d(this, "linking from provider ${linkingFromProvider.providerName}")
                if ((linkTo == IdpProviders.EMAIL)) {
                    LogHelper.d(this, "id provider to link to is email")
                    LogHelper.e(this, "did not recognise current ID provider ${user.getProvider()}")
                    callback.onAsyncComplete(AuthResult2(user, false, null))
                } else {
                    LogHelper.d(this, "id provider to link to is social")
                }
            }
        }
    }

    /**
     * The outcome of the reset email is not reported. Nothing is sent while auth is null.
     */
    override fun sendPasswordReset(email: String) {
        LogHelper.d(this, "Firebase Sending password reset...")
        auth?.sendPasswordResetEmail(email)
    }

    /*
        Sign in anonymously
    */
    private fun firebaseLoginSignUpAnonymously(user: User, callback: AsyncCompleteCallback) {
        LogHelper.d(this, "Firebase login/sign up anonymous...")
        auth?.also {
            // The result is treated as LOG_IN. handleLoginSignUpComplete answers the callback on
            // both success and failure, while the failure listener only logs.
            it.signInAnonymously()?.addOnCompleteListener { task ->
                handleLoginSignUpComplete(user, task, callback, AIMAuthLoginSignUpResponse.LoginOrSignUp.LOG_IN)
            }?.addOnFailureListener { exception ->
                LogHelper.e(this, "Firebase anonymous login/sign up failed, ${exception.message}")
            }
        }
    }

    /*
        Sign in via Email / Password
    */
    internal fun firebaseLoginSignUpWithEmail(email: String, password: String, callback: AsyncCompleteCallback, user: User) {
        // The result is handled as LOG_IN, so a non-anonymous user is set up as an existing login.
        auth?.let {
            it.signInWithEmailAndPassword(email, password)?.addOnCompleteListener { task ->
                handleLoginSignUpComplete(user, task, callback, AIMAuthLoginSignUpResponse.LoginOrSignUp.LOG_IN)
            }
        }
    }

    /*
        Create a new Firebase user
    */
    internal fun firebaseSignUpWithEmail(email: String, password: String, callback: AsyncCompleteCallback, user: User) {
        // An anonymous session is upgraded by linking the email credential to it, which keeps the
        // same Firebase user id. Otherwise a new account is created. Both paths report SIGN_UP.
        val auth = currentUser
        if (auth != null && auth.isAnonymous) {

            val credential = EmailAuthProvider.getCredential(email, password)
            auth.linkWithCredential(credential).addOnCompleteListener { task ->
                handleLoginSignUpComplete(user, task, callback, AIMAuthLoginSignUpResponse.LoginOrSignUp.SIGN_UP)
            }

        } else {
            this.auth?.let {
                it.createUserWithEmailAndPassword(email, password)?.addOnCompleteListener { task ->
                    handleLoginSignUpComplete(user, task, callback, AIMAuthLoginSignUpResponse.LoginOrSignUp.SIGN_UP)
                }
            }
        }
    }

    /*
        Sign in with Email via link
    */
    private fun firebaseSendSignInLinkToEmail(email: String, callback: AsyncCompleteCallback, user: User) {

        // Sends a passwordless sign-in link and, once the send succeeds, records the address and
        // the LOGIN_SIGNUP operation. Success is answered later, when the link reopens the app and
        // the pending operation is completed. A missing link configuration fails at once.
        val emailLinkConfig = this.config.emailLinkConfiguration
        if (emailLinkConfig == null) {

            LogHelper.e(this, "Email link config is null")
            callback.onAsyncComplete(AIMAuthLoginSignUpResponse(null, null, IllegalArgumentException("Email link configuration cannot be null")))
            return

        }

        launchUriObserver?.let {
            ActivityLifecycleTracker.stopObservingLaunchUri(it)
        }
        launchUriObserver = null

        // Build the action code settings for the sign-in link
        val actionCodeSettingsBuilder = ActionCodeSettings.newBuilder()
        emailLinkConfig.continueUrlStr?.let {                                  actionCodeSettingsBuilder.setUrl(it) }
        emailLinkConfig.iOSBundleId?.let {                                     actionCodeSettingsBuilder.setIOSBundleId(it) }
        emailLinkConfig.androidPackageName?.let {                              actionCodeSettingsBuilder.setAndroidPackageName(it, true, "12")  }
        actionCodeSettingsBuilder.setHandleCodeInApp(true)

        val actionCodeSettings = actionCodeSettingsBuilder.build()
        // This listener is registered as the launch-URI observer for this request.
        val emailLinkSignInCallback = PendingLoginSignUpUriListener(user, callback)

        launchUriObserver = emailLinkSignInCallback
        ActivityLifecycleTracker.observeAppLaunchUri(launchUriObserver!!)

        auth?.let {
            it.sendSignInLinkToEmail(email, actionCodeSettings)?.addOnCompleteListener { sendTask ->
                if (sendTask.isSuccessful) {
                    preferences?.edit()
                        ?.putString(EMAIL_LINK_EMAIL, email)
                        ?.putString(EMAIL_LINK_OPERATION, EmailLinkOperation.LOGIN_SIGNUP.getOperationName())
                        ?.commit()
                } else {
                    callback.onAsyncComplete(AIMAuthLoginSignUpResponse(null, null, sendTask.exception))
                }
            }
        }

    }

    /**
     * Signs in with the link and reports the result as LOG_IN.
     */
    internal fun signInWithEmailLink(auth: FirebaseAuth, email: String, emailLink: String, callback: AsyncCompleteCallback, user: User) {
        auth.signInWithEmailLink(email, emailLink).addOnCompleteListener { task ->
            handleLoginSignUpComplete(user, task, callback, AIMAuthLoginSignUpResponse.LoginOrSignUp.LOG_IN)
        }
    }

    /**
     * Tries to attach the email-link credential to the given Firebase user and report SIGN_UP. If
     * linking fails for any reason, it falls back to a plain email-link sign-in reported as
     * LOG_IN.
     */
    internal fun linkAnonUserWithEmailLink(firebaseUser: FirebaseUser, auth: FirebaseAuth, email: String, emailLink: String, callback: AsyncCompleteCallback, user: User) {
        firebaseUser.linkWithCredential(EmailAuthProvider.getCredentialWithLink(email, emailLink)).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                handleLoginSignUpComplete(user, task, callback, AIMAuthLoginSignUpResponse.LoginOrSignUp.SIGN_UP)
            } else {
                signInWithEmailLink(auth, email, emailLink, callback, user)
            }
        }
    }

    /**
     * Checks registration for the credential's provider and email, handing the credential on to
     * RegistrationResultHandler. A null or empty email gives the handler Pair(false, null) without
     * any lookup.
     */
    internal fun loginSignUpWithCredential(credential: AuthCredential, user: User, callback: AsyncCompleteCallback, email: String?, idpProvider: IdpLink) {
        LogHelper.d(this, "Firebase login/sign up firebase with credential...")
        LogHelper.d(this, "Firebase Check to see if provider $idpProvider is registered")
        isUserRegistered(email, idpProvider.providerName, RegistrationResultHandler(credential, idpProvider, user, callback))
    }

    /**
     * This is the shared completion step for the Firebase sign-in tasks in this object. On success
     * it stops observing the launch URI and sets up the user. isExistingUserLogin is true only for
     * a non-anonymous user on a LOG_IN path, so an anonymous sign-in or any sign-up gives false. A
     * successful task without a user answers nothing. A failure becomes a localised message.
     */
    internal fun handleLoginSignUpComplete(
        user: User,
        task: Task<AuthResult>,
        callback: AsyncCompleteCallback,
        loginOrSignUp: AIMAuthLoginSignUpResponse.LoginOrSignUp
    ) {
        if (task.isSuccessful) {
            launchUriObserver?.let {
                ActivityLifecycleTracker.stopObservingLaunchUri(it)
            }
            launchUriObserver = null

            val firebaseUser = task.result?.user
            if (firebaseUser != null) {
                val isExistingUserLogin = !firebaseUser.isAnonymous && loginOrSignUp == AIMAuthLoginSignUpResponse.LoginOrSignUp.LOG_IN
                LogHelper.d(this, "firebase login/sign up success, setting up user")
                // The response is built only after setup finishes, so getUser returns the newly
                // set-up user.
                userManager.setupUser(firebaseUser, this, isExistingUserLogin) { setupUser ->
                    callback.onAsyncComplete(AIMAuthLoginSignUpResponse(getUser(), loginOrSignUp, null))
                }
            }
            return
        }
        val message = resolveAndLocaliseException(task.exception, config.languageStrings)
        LogHelper.e(this, "Firebase Error during login/sign up with firebase, $message")
        callback.onAsyncComplete(AIMAuthLoginSignUpResponse(null, null, Exception(message)))
    }

    /**
     * Custom-token sign-in is reported as LOG_IN. Nothing happens while auth is null.
     */
    fun signInWithCustomToken(customToken: String, callback: AsyncCompleteCallback, user: User) {
        this.auth?.let {
            it.signInWithCustomToken(customToken)?.addOnCompleteListener { task ->
                handleLoginSignUpComplete(user, task, callback, AIMAuthLoginSignUpResponse.LoginOrSignUp.LOG_IN)
            }
        }
    }

    /**
     * Suspends until Firebase returns the ID token. Passing false returns a cached token unless it
     * has expired. A missing user or a missing token is raised as IOException, and a failed task
     * throws its own exception from await.
     */
    @Throws(IOException::class)
    suspend fun getIdToken(): String {
        val user = currentUser ?: throw IOException("No Firebase user found, user not logged in")
        val task = user.getIdToken(false)
        val result: GetTokenResult? = task.await()
        return result?.token ?: throw IOException("No ID token found for Firebase user")
    }

    // Provider specific set up hook; no provider currently needs any
    private fun prepareIdpProvider(providerName: String?) {

        when (providerName) {
            IdpProviders.FACEBOOK.providerName -> { }
            IdpProviders.GOOGLE.providerName -> { }
            IdpProviders.EMAIL.providerName -> { }
        }

    }

    /*
        Re-authenticate the current user and delete them
    */
    internal fun deleteUser(user: User, idpProvider: IdpLink, callback: AsyncCompleteCallback) {

        // Re-authentication is only carried out for email accounts
        if (idpProvider == IdpProviders.EMAIL) {

            // The credential is built from the user's email and password. It is null when either
            // is missing, and that case answers FAIL below.
            val credential: AuthCredential? = getAuthCredentialForIdpProvider(user, idpProvider)

            // clear any password sent in when getting credentials
            user.setPassword(null)

            if (credential != null) {
                // Deletion runs only after re-authentication succeeds, because Firebase rejects
                // deleting a user without a recent sign-in.
                currentUser?.let { currentUser ->
                    currentUser.reauthenticate(credential).addOnCompleteListener { reauthTask ->
                        if (reauthTask.isSuccessful) {
                            currentUser.delete().addOnCompleteListener { deleteTask ->
                                if (deleteTask.isSuccessful) {
                                    callback.onAsyncComplete(AIMAuthDeleteUserResponse(AIMAuthDeleteUserResponse.Result.SUCCESS, null))
                                } else {
                                    callback.onAsyncComplete(AIMAuthDeleteUserResponse(AIMAuthDeleteUserResponse.Result.FAIL, deleteTask.exception))
                                }
                            }
                        } else {
                            callback.onAsyncComplete(AIMAuthDeleteUserResponse(AIMAuthDeleteUserResponse.Result.FAIL, reauthTask.exception))
                        }
                    }
                }
            } else {
                LogHelper.e(this, "Provider returned null credential, could not re-authenticate in order to delete user")
                callback.onAsyncComplete(AIMAuthDeleteUserResponse(AIMAuthDeleteUserResponse.Result.FAIL, null))
            }

        } else {
            LogHelper.e(this, "Re-authentication not supported for provider ${idpProvider.providerName}, could not delete user")
            callback.onAsyncComplete(AIMAuthDeleteUserResponse(AIMAuthDeleteUserResponse.Result.FAIL, null))
        }

    }

    /**
     * The email branch builds a credential from the user's stored email and password, or returns
     * null when either is missing. Facebook and unmatched providers return null.
     */
    private fun getAuthCredentialForIdpProvider(user: User, idpProvider: IdpLink): AuthCredential? {

        LogHelper.d(this, "getAuthCredentialForIDPProvider")

        var credential: AuthCredential? = null
        when {
            idpProvider == IdpProviders.FACEBOOK ->  {
                LogHelper.d(
                    this,
                    "Cannot create AuthCredential for IDP provider ${idpProvider.providerName}, accessToken is null"
                )
            }
            idpProvider == IdpProviders.GOOGLE ->   {
                credential = GoogleAuthCredential(null, null)
            }
            idpProvider == IdpProviders.EMAIL ->    {

                val email = user.getEmail()
                val password = user.getPassword()

                credential = if (email != null && password != null) {
                    EmailAuthProvider.getCredential(email, password)
                } else {
                    LogHelper.e(this, "either email or password is null")
                    null
                }

            }
            else -> LogHelper.d(this, "Cannot create AuthCredential for IDP provider ${idpProvider.providerName}")
        }

        return credential
    }

    /**
     * Maps Firebase auth error codes to localised strings and network failures to the network
     * message. Example: ERROR_WRONG_PASSWORD gives strings.firebaseInvalidPassword. An unknown
     * auth code or a null string gives an empty string. Any other exception falls back to its own
     * localised message, or to an empty string when there is none.
     */
    fun resolveAndLocaliseException(e: Exception?, strings: LanguageStrings): String {

        if (e is FirebaseAuthException) {
            return when (e.getErrorCode()) {

                //ErrorCodes for Firebase Auth
                "ERROR_USER_NOT_FOUND" -> strings.firebaseUserNotFound
                "ERROR_USER_DISABLED" -> strings.firebaseAccountDisabled
                "ERROR_WRONG_PASSWORD" -> strings.firebaseInvalidPassword
                "ERROR_EMAIL_ALREADY_IN_USE" -> strings.firebaseEmailAddressIsAlreadyInUseByAnotherAccount
                "ERROR_INVALID_EMAIL" -> strings.firebaseBadlyFormattedEmail
                "ERROR_INVALID_CREDENTIALS" -> strings.firebaseInvalidCredential
                "ERROR_INVALID_CREDENTIAL" -> strings.firebaseInvalidCredential
                "ERROR_WEAK_PASSWORD" -> strings.firebaseWeakPassword
                "ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL" -> strings.firebaseAccountAlreadyExistsWithDifferentCredentials
                "ERROR_INVALID_ACTION_CODE" -> strings.firebaseExpiredEmailLink

                //Default message
                else -> ""
            } ?: ""
        }
        //Network related message
        else if (e is FirebaseNetworkException) {
            return strings.networkError
        }

        //Default message
        return e?.localizedMessage ?: ""
    }

}
