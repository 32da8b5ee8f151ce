/*
 * Runs the email, email-link, password, anonymous, Facebook and Google login and sign-up flows:
 * form input sits in LiveData fields, and is checked and copied into the shared `user` before that
 * user goes to AuthFacade. `init` must run first. It stores the user, strings and validators,
 * finishes any pending operation and registers for foreground events. `onNext` trims the email and
 * asks the facade which providers the address has, then routes to the login or sign-up page. Every
 * login result passes through `handleLoginSignUpResponse` into `handleLoginSignUpComplete`. That
 * picks the almost-done page, guest completion, email verification or `finishLogin`. `onCleared`
 * undoes the registration from `init` and drops the view.
 */
package app.auth4

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import auth3.AuthFacade
import app.callbacks.ActivityLifeCycleCallback
import com.renvolia.framework.base.authentication.AIMAuthLoginSignUpResponse
import com.renvolia.framework.base.authentication.idp.IdpProviders
import com.renvolia.framework.utils.extensions.isValidEmail
import app.lifecycle.ActivityLifecycleTracker
import app.log2.LogHelper
import app.ui.BaseProgressActivity
import app.auth5.AsyncCompleteCallback
import app.auth4.EmailAuthView as LoginSignUpView
import users.User2

class LoginSignUpViewModel : BaseProgressActivity(), ActivityLifeCycleCallback {

  companion object {
    /**
     * One shared default instance, used whenever `init` is called without its own strings.
     */
    val DEFAULT_LOGIN_SIGNUP_STRINGS = Strings()
  }

  /**
   * Holds the two messages written into `emailError` and `passwordError`; the constructor defaults
   * let a caller override only one of them.
   */
  class Strings(
      val emailError: String = "Please enter a valid email address",
      val passwordValidationError: String = "Please enter a password with 6 or more characters")

  /**
   * Back presses are swallowed, and because `super` is not called the default back handling never
   * runs.
   */
  override fun onBackPressed() {
    // do nothing
  }

  /**
   * Navigation is forwarded to the view cast to EmailAuthView (aliased LoginSignUpView); a null
   * view makes this a no-op, while a non-null view of another type would throw on the cast.
   */
  override fun finishTask() {
    (view as LoginSignUpView?)?.finishTask()
  }

  override fun finish() {
    (view as LoginSignUpView?)?.finish()
  }

  /**
   * When set, replaces the email check in `validateInput` and both the email and password checks
   * in `validateInputWithPassword`; its result is returned unchanged and no error field is
   * touched.
   */
  private var customValidator: (() -> Boolean)? = null

  /**
   * When set, replaces only the email check of the email-link path.
   */
  private var emailLinkValidator: (() -> Boolean)? = null

  /**
   * The object that the populate methods mutate and that is handed to AuthFacade; while it is null
   * most flows return without doing anything.
   */
  private var user: User2? = null

  //
  // strings that determine the output and behaviour
  //

  private var strings = DEFAULT_LOGIN_SIGNUP_STRINGS

  //
  // default strings can be overriden via strings
  //

  val emailValidationError: String
    get() = strings.emailError
  val passwordValidationError: String
    get() = strings.passwordValidationError

  //
  // error for email field
  //

  var emailError = MutableLiveData<String?>()

  //
  // the observable (live data) for the email field
  // as next is clicked the email
  // is sent off to the facade
  // and the result is handled
  // by moving the view to the next page
  //

  var email = MutableLiveData<String?>()

  //
  // the observable (live data) for the password
  // the password is needed to login with the provider
  //

  var password = MutableLiveData<String?>()

  //
  // error for password field
  // cleared or set on validation
  //

  var passwordError = MutableLiveData<String?>()

  /**
   * Fields are assigned before the pending check so that the check sees the new user; with a null
   * user the check is skipped.
   */
  fun init(
      user: User2?,
      strings: Strings = DEFAULT_LOGIN_SIGNUP_STRINGS,
      customValidator: (() -> Boolean)? = null,
      emailLinkValidator: (() -> Boolean)? = null) {
    //
    // a pending login sign up operation
    // may be waiting to be completed
    // perform the check here
    //

    this.user = user
    this.customValidator = customValidator
    this.emailLinkValidator = emailLinkValidator
    this.strings = strings

    checkPendingLoginSignUpOperation()

    // Lets `appEnteredForeground` re-run the pending check later; `onCleared` removes this
    // registration.
    ActivityLifecycleTracker.addActivityLifeCycleCallback(this)
  }

  /**
   * Sets the email-link provider and copies the password, then copies the email through
   * `populateUser`.
   */
  fun populateUserForEmailLink() {
    user?.provider = IdpProviders.EMAIL_LINK.providerName
    user?.password = password.value
    populateUser()
  }

  fun populateUserWithPassword() {
    user?.provider = IdpProviders.EMAIL.providerName
    user?.password = password.value
    populateUser()
  }

  /**
   * Copies only the email, so a provider or password set by an earlier call stays on the user.
   */
  fun populateUser() {
    user?.email = email.value
  }

  //
  // validation
  // each validator sets the error
  // and returns false if the input is not valid
  // or clears the error and returns true
  // if the input is valid
  //

  fun validatePassword(passwordValue: String?): Boolean {
    // A null password fails, and so does one shorter than six characters: "abc12" (5) sets the
    // error, while "abc123" (6) clears it.
    return if (passwordValue == null || passwordValue.length < 6) {
      passwordError.value = strings.passwordValidationError
      false
    } else {
      passwordError.value = null
      true
    }
  }

  fun validateEmail(): Boolean {
    val emailValue = email.value

    // Null and empty values are rejected before `isValidEmail` is reached, so that extension only
    // ever sees a non-empty string.
    return if (emailValue == null || emailValue.isEmpty() || !emailValue.isValidEmail()) {
      LogHelper.debug(this, "email is not valid")
      emailError.value = strings.emailError
      false
    } else {
      LogHelper.debug(this, "email is valid")
      emailError.value = null
      true
    }
  }

  /**
   * A custom validator short-circuits here, so the default email check and its error message are
   * skipped entirely.
   */
  fun validateInput(): Boolean {
    customValidator?.let {
      return it.invoke()
    }

    return validateEmail()
  }

  fun validateInputForEmailLink(): Boolean {
    emailLinkValidator?.let {
      return it.invoke()
    }

    return validateEmail()
  }

  fun validateInputWithPassword(): Boolean {
    customValidator?.let {
      return it.invoke()
    }

    // Email is validated into a local first so that both error fields get updated. Writing
    // `validateEmail() && validatePassword(...)` instead would skip the password check whenever
    // the email is bad, leaving a stale password error.
    val isEmailValid = validateEmail()

    return validatePassword(password.value) && isEmailValid
  }

  fun onNext() {
    //
    // because the input is bound to a
    // string field that takes input as is
    // the white space needs to be trimmed
    //

    email.value?.let {
      if (it.isNotEmpty()) {
        email.value = it.trim { char -> char <= ' ' }
      }
    }

    // Trimming has to happen before validation, or stray whitespace would make `isValidEmail`
    // reject a correct address.
    validateAndShowEmailLoginOrSignUp()
  }

  fun onNextWithPassword() {
    email.value?.let {
      if (it.isNotEmpty()) {
        email.value = it.trim { char -> char <= ' ' }
      }
    }

    // Only the email is trimmed here; the password is passed on exactly as typed.
    validateAndLoginEmail()
  }

  fun validateAndShowEmailLoginOrSignUp() {
    LogHelper.debug(this, "validate input")
    if (validateInput()) {
      LogHelper.debug(this, "inputs valid check if should login or sign up via email")
      // the user carries the address on to the password or sign-up page
      populateUser()
      // Uses the trimmed address that `populateUser` has just copied onto the user.
      showEmailLoginOrSignUp(email.value)
    }
  }

  fun validateAndLoginEmailLink() {
    LogHelper.debug(this, "validate input")
    if (validateInputForEmailLink()) {
      LogHelper.debug(this, "inputs valid login")
      populateUserForEmailLink()
      // With a null user this call returns early and no progress is shown.
      loginSignUpEmailLink(user)
    }
  }

  fun validateAndLoginEmail() {
    LogHelper.debug(this, "validate input")
    if (validateInputWithPassword()) {
      LogHelper.debug(this, "inputs valid login")
      //
      // populate the view model state to user
      //

      LogHelper.debug(this, "populate user")
      populateUserWithPassword()
      loginEmail(user)
    }
  }

  /**
   * A single callback shared by the pending check and the anonymous, Facebook and Google flows; it
   * throws if the facade passes anything that is not an AIMAuthLoginSignUpResponse.
   */
  private val resultCallback = AsyncCompleteCallback { result ->
    handleLoginSignUpResponse(result as AIMAuthLoginSignUpResponse)
  }

  fun checkPendingLoginSignUpOperation() {
    LogHelper.info(this, "checkForPendingLoginSignUpOperation()")

    user?.let {
      if (AuthFacade.isPendingLoginSignUpOperation()) {
        LogHelper.info(this, "Pending login sign up operation, attempt to complete...")

        // Progress is shown before the asynchronous completion starts.
        inProgress(true)

        AuthFacade.completePendingLoginSignUpOperation(it, resultCallback)
      } else {
        LogHelper.info(this, "No pending login sign up operation")
      }
    }
  }

  override fun appEnteredBackground() {
    // ignore
  }

  /**
   * Each return to the foreground checks the facade again, but only while a user has been set.
   */
  override fun appEnteredForeground() {
    // see if there is a pending operation
    // if there is, load it and execute
    checkPendingLoginSignUpOperation()
  }

  fun loginAnonymously() {
    val providers = IdpProviders.FIREBASE_ANONYMOUS

    // If the facade's current user already uses the anonymous provider, the flow completes
    // straight away as a LOG_IN, without a sign-up call.
    if (AuthFacade.isCurrentUserUsingProvider(providers.providerName)) {
      LogHelper.debug(this, "login anonymously")
      user?.provider = providers.providerName
      handleLoginSignUpComplete(user, AIMAuthLoginSignUpResponse.LoginOrSignUp.LOG_IN)
      return
    }

    LogHelper.debug(this, "begin anonymous user sign up")
    // The sign-up path logs out and replaces the `user` field with the facade's user, discarding
    // the user passed to `init` and anything copied onto it.
    AuthFacade.logout()
    user = AuthFacade.getUser()
    user?.let {
      //
      // mark this user for sign in via anonymous
      // and touch off
      //

      it.provider = providers.providerName
      inProgress(true)
      AuthFacade.loginSignUpUser(it, resultCallback)
    }
  }

  fun loginFacebook() {
    // A local copy of the user field is taken, and the method returns if it is null.
    val user = user ?: return

    LogHelper.debug(user, "Start facebook login/sign up")

    // The Facebook provider session is logged out before a new attempt is made.
    AuthFacade.logoutProvider(IdpProviders.FACEBOOK)

    user.provider = IdpProviders.FACEBOOK.providerName
    inProgress(true)

    AuthFacade.loginSignUpUser(user, resultCallback)
  }

  fun loginGoogle() {
    LogHelper.debug(this, "Start Google login/sign up")

    user?.let {
      //
      // login google, and handle the
      // result in the standard way for
      // email auth and others.
      //

      it.provider = IdpProviders.GOOGLE.providerName
      inProgress(true)

      AuthFacade.loginSignUpUser(it, resultCallback)
    }
  }

  fun onForgotPassword() {
    (view as LoginSignUpView?)?.showForgotPassword()
  }

  fun showAlmostDone(user: User2) {
    (view as LoginSignUpView?)?.showAlmostDone(user)
  }

  override fun showHomePage() {
    (view as LoginSignUpView?)?.showHome()
  }

  fun showEmailLoginOrSignUp(emailAddress: String?) {
    // Returns without showing progress when there is no view to navigate.
    view ?: return

    inProgress(true)
    AuthFacade.getProvidersForEmail(emailAddress) { result ->
      @Suppress("UNCHECKED_CAST")
      handleIsRegisteredByEmailResult(result as Pair<List<String>?, Exception?>, emailAddress)
    }
  }

  fun showEmailSignUp(emailAddress: String?) {
    (view as LoginSignUpView?)?.showEmailSignUp(emailAddress)
  }

  fun showEmailLogin(emailAddress: String?) {
    (view as LoginSignUpView?)?.showEmailLogin(emailAddress)
  }

  fun loginEmail(user: User2?) {
    user ?: return

    // Builds its own callback, which behaves the same as `resultCallback`.
    val listener = AsyncCompleteCallback { result -> handleLoginSignUpResponse(result as AIMAuthLoginSignUpResponse) }

    inProgress(true)
    AuthFacade.loginUser(user, listener)
  }

  fun loginSignUpEmailLink(user: User2?) {
    user ?: return

    val listener = AsyncCompleteCallback { result -> handleLoginSignUpResponse(result as AIMAuthLoginSignUpResponse) }

    inProgress(true)
    AuthFacade.loginSignUpUser(user, listener)
  }

  fun handleGuestSignUpComplete() {
    user?.let {
      // The completion callback is empty, so `finishLogin` runs at once without waiting for the
      // sign-up to complete.
      AuthFacade.completeSignUpForUser(it) {}

      finishLogin()
    }
  }

  fun showEmailVerificationPage() {
    (view as LoginSignUpView?)?.showEmailVerificationPage()
  }

  fun finishLogin() {
    // Both branches call `loginProcessComplete` before they navigate.
    if (AuthFacade.isFinishByLaunchingHome()) {
      LogHelper.debug(this, "Finish login buy launching home")

      AuthFacade.loginProcessComplete()
      showHomePage()
    } else {
      LogHelper.debug(this, "Finish login buy launching finishing task")

      AuthFacade.loginProcessComplete()

      finishTask()
    }
  }

  fun handleLoginSignUpException(exception: Exception?) {
    exception?.let {
      // A null exception shows nothing; an exception without a message shows an empty toast.
      AuthFacade.toast(it.localizedMessage ?: "")
    }
  }

  /**
   * When login or sign up is complete decide the next step
   * @param user - the user that logged in or signed up
   * @param type - login or sign up result type
   */
  fun handleLoginSignUpComplete(user: User2?, type: AIMAuthLoginSignUpResponse.LoginOrSignUp?) {
    user ?: return

    // Anonymous users skip this block even when sign-up is incomplete. For example, an email-link
    // user with incomplete sign-up and type PENDING goes on to `finishLogin`, while an incomplete
    // Google user goes to the almost-done page.
    if (!user.isSignUpComplete &&
        user.provider != IdpProviders.FIREBASE_ANONYMOUS.providerName) {
      if ((user.provider == IdpProviders.EMAIL_LINK.providerName) &&
          (type == AIMAuthLoginSignUpResponse.LoginOrSignUp.PENDING)) {
        LogHelper.debug(this, "Awaiting email link...")

        // `finishLogin` runs only while a view exists, but the method returns either way.
        view?.let { finishLogin() }
        return
      }

      //
      // snap to the almost done ui
      //

      LogHelper.debug(this, "sign in not complete show almost done page")
      user.let((this::showAlmostDone))
      return
    }

    // Reached by any anonymous user, whether or not sign-up is complete.
    if (user.provider == IdpProviders.FIREBASE_ANONYMOUS.providerName) {
      LogHelper.debug(this, "Guest sign up complete, finish login")
      handleGuestSignUpComplete()
      return
    }

    //
    // sign up is complete, finish login
    // once the email is verified
    //

    AuthFacade.isCurrentUserEmailVerified { verified ->
      if (verified as Boolean) finishLogin() else showEmailVerificationPage()
    }
  }

  /**
   * Handle the login sign up response from the sign up api call
   */
  fun handleLoginSignUpResponse(result: AIMAuthLoginSignUpResponse) {
    val error = result.e

    // With no error but a null user, `handleLoginSignUpException(null)` does nothing, so the
    // attempt ends silently.
    if ((error == null) && (result.user != null)) {
      handleLoginSignUpComplete(result.user, result.type)
    } else {
      handleLoginSignUpException(error)
    }
  }

  fun handleIsRegisteredByEmailResult(
      result: Pair<List<String>?, Exception?>,
      emailAddress: String?
  ) {
    if (result.second != null) {
      // The cause's message is preferred over the outer exception's message when it exists.
      val errorMessage =
          (result.second?.cause?.localizedMessage) ?: (result.second?.localizedMessage)

      LogHelper.error(this, "Error checking if email is registered, $errorMessage")

      AuthFacade.toast(errorMessage ?: "")
      return
    }

    // A null list and an empty list both lead to sign-up. A non-empty list without the email
    // provider, for example one holding only the Google provider name, shows the account-exists
    // toast instead.
    result.first?.let {
      if (it.isNotEmpty()) {
        if (it.contains(IdpProviders.EMAIL.providerName)) {
          LogHelper.debug(this, "email is registered show email login page")
          showEmailLogin(emailAddress)
        } else {
          LogHelper.debug(
              this,
              "Account already exists with the same email on another " + "provider")
          AuthFacade.toast(AuthFacade.languageStrings.firebaseAccountAlreadyExistsWithDifferentCredentials)
        }
      } else {
        LogHelper.debug(this, "email is not registered show email sign up page")
        showEmailSignUp(emailAddress)
      }
    }
        ?: run {
          LogHelper.debug(this, "email is not registered show email sign up page")
          showEmailSignUp(emailAddress)
        }
  }

  /**
   * These lifecycle overrides only forward to the interface's default implementations.
   */
  override fun onActivityCreated(activity: Activity) {
    super.onActivityCreated(activity)
  }

  override fun onActivityDestroyed(activity: Activity) {
    super.onActivityDestroyed(activity)
  }

  override fun onActivityPaused(activity: Activity) {
    super.onActivityPaused(activity)
  }

  override fun onActivityResumed(activity: Activity) {
    super.onActivityResumed(activity)
  }

  override fun onActivitySaveInstanceState(activity: Activity) {
    super.onActivitySaveInstanceState(activity)
  }

  override fun onActivityStarted(activity: Activity) {
    super.onActivityStarted(activity)
  }

  override fun onActivityStopped(activity: Activity) {
    super.onActivityStopped(activity)
  }

  override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(activity, requestCode, resultCode, data)
  }

  override fun onRequestPermissionsResult(
      activity: Activity,
      requestCode: Int,
      permissions: Array<out String>,
      grantResults: IntArray) {
    super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
  }

  override fun onFragmentActivityCreated(fragment: Fragment) {
    super.onFragmentActivityCreated(fragment)
  }

  override fun onFragmentAttached(fragment: Fragment) {
    super.onFragmentAttached(fragment)
  }

  override fun onFragmentCreated(fragment: Fragment) {
    super.onFragmentCreated(fragment)
  }

  override fun onFragmentDestroyed(fragment: Fragment) {
    super.onFragmentDestroyed(fragment)
  }

  override fun onFragmentDetached(fragment: Fragment) {
    super.onFragmentDetached(fragment)
  }

  override fun onFragmentPaused(fragment: Fragment) {
    super.onFragmentPaused(fragment)
  }

  override fun onFragmentPreAttached(fragment: Fragment) {
    super.onFragmentPreAttached(fragment)
  }

  override fun onFragmentPreCreated(fragment: Fragment) {
    super.onFragmentPreCreated(fragment)
  }

  override fun onFragmentResumed(fragment: Fragment) {
    super.onFragmentResumed(fragment)
  }

  override fun onFragmentSaveInstanceState(fragment: Fragment) {
    super.onFragmentSaveInstanceState(fragment)
  }

  override fun onFragmentStarted(fragment: Fragment) {
    super.onFragmentStarted(fragment)
  }

  override fun onFragmentStopped(fragment: Fragment) {
    super.onFragmentStopped(fragment)
  }

  override fun onFragmentViewCreated(fragment: Fragment) {
    super.onFragmentViewCreated(fragment)
  }

  override fun onFragmentViewDestroyed(fragment: Fragment) {
    super.onFragmentViewDestroyed(fragment)
  }

  override fun onCleared() {
    // Dropping the view makes the later view-forwarding calls no-ops; unregistering stops
    // foreground events from re-running the pending check.
    view = null
    ActivityLifecycleTracker.removeActivityLifeCycleCallback(this)
  }
}
