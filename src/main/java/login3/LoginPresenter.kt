/*
 * Runs an email-and-password login screen. It keeps the password and its error message in
 * LiveData, validates input, fills the current User2 and hands it to AuthFacade, then navigates
 * through the view cast to AuthNavigator. onNext validates, populates the user and calls loginUser
 * with a type-0 LoginResultCallback. A successful response whose user has completed sign-up
 * triggers a type-1 email verification check, and its answer picks home or the verification page.
 * init must run first to set currentUser.
 */
package login3

import androidx.lifecycle.MutableLiveData
import app.log2.LogHelper
import app.ui.BaseProgressActivity
import auth3.AuthFacade
import com.renvolia.framework.base.authentication.AIMAuthLoginSignUpResponse
import com.renvolia.framework.base.authentication.idp.IdpProviders
import functions.ComposeNodeFactory
import users.User2

open class LoginPresenter : BaseProgressActivity()
{
    /**
     * Holds the message put into passwordError when validation fails; the default is English text.
     */
    class PasswordStrings
    (
        val passwordValidationError: String = "Please enter a password with 6 or more characters"
    )

    var password      : MutableLiveData<String>             = MutableLiveData()

    var passwordError : MutableLiveData<String>             = MutableLiveData()

    protected var currentUser   : User2?                    = null
    private var passwordStrings : PasswordStrings           = DEFAULT_PASSWORD_STRINGS
    /**
     * When set, replaces the built-in length check in validateInput; its result must be a Boolean
     * or the cast throws.
     */
    private var customValidator : ComposeNodeFactory?       = null

    val passwordValidationError
        get() = passwordStrings.passwordValidationError

    fun init(user: User2, strings: PasswordStrings = DEFAULT_PASSWORD_STRINGS, customValidator: ComposeNodeFactory? = null)
    {
        currentUser         = user
        this.customValidator= customValidator
        this.passwordStrings= strings
    }

    fun validatePassword(password: String?): Boolean
    {
        // A null password fails. "abc12" (5 chars) fails and sets the error, while "abc123" passes
        // and clears the error to null.
        val valid               = password != null && password.length >= 6
        passwordError.value     = if (valid) null else passwordStrings.passwordValidationError
        return valid
    }

    fun validateInput(): Boolean
    {
        // The return exits validateInput, so the password check is skipped.
        customValidator?.let { return it.invoke() as Boolean }
        return validatePassword(password.value)
    }

    /**
     * A null view makes these navigation calls no-ops; a view that is not an AuthNavigator throws
     * ClassCastException.
     */
    fun showAlmostDone(user: User2?) { (view as AuthNavigator?)?.showAlmostDone(user) }

    fun showEmailVerificationPage(user: User2?) { (view as AuthNavigator?)?.showEmailVerificationPage(user) }

    override fun showHomePage() { (view as AuthNavigator?)?.showHome() }

    fun showHome()
    {
        // Both branches mark the login process complete; AuthFacade decides between launching home
        // and finishing the task.
        if(AuthFacade.isFinishByLaunchingHome())
        {
            LogHelper.debug(this, "launch home")
            AuthFacade.loginProcessComplete()
            showHomePage()
        }
        else
        {
            LogHelper.debug(this, "return to home")
            AuthFacade.loginProcessComplete()
            finishTask()
        }
    }

    override fun finish()       { (view as AuthNavigator?)?.finish() }

    override fun finishTask()   { (view as AuthNavigator?)?.finishTask() }

    fun onForgotPassword()      { (view as AuthNavigator?)?.showForgotPassword() }

    fun populateUser()
    {
        // Does nothing until init has supplied currentUser.
        currentUser?.provider   = IdpProviders.EMAIL.providerName
        currentUser?.password   = password.value
    }

    open fun handleLoginSignUpException(error: Exception?) { error?.let { AuthFacade.toast(it.localizedMessage ?: "") } }

    fun handleLoginSignUpResponse(result: AIMAuthLoginSignUpResponse)
    {
        // Fails when an error came back or no user did; with both null, the handler gets null and
        // shows nothing.
        if (result.e != null || result.user == null)
        {
            LogHelper.debug(this, "login failed")
            handleLoginSignUpException(result.e)
        }
        else
        {
            LogHelper.debug(this, "login success")
            handleLoginSignUpComplete(result.user)
        }
    }

    fun checkEmailIsVerified()
    {
        // Type 1 routes the reply to handleEmailVerificationCheckResponse.
        val cb          = LoginResultCallback(this, 1)
        inProgress(false)
        AuthFacade.isCurrentUserEmailVerified(cb)
    }

    open fun handleLoginSignUpComplete(user: User2?)
    {
        user?.run()
        {
            LogHelper.debug(this@LoginPresenter, "check if sign up complete")
            if(this.isSignUpComplete())
            {
                LogHelper.debug(this@LoginPresenter, "sign up complete check if email verified")
                checkEmailIsVerified()
            }
            else
            {
                LogHelper.debug(this@LoginPresenter, "sign up not complete show almost done")
                showAlmostDone(this)
            }
        }
    }

    fun loginUser(loginSignUpArgs: User2?)
    {
        loginSignUpArgs?.run()
        {
            val cb      = LoginResultCallback(this@LoginPresenter, 0)
            inProgress(true)
            // Inside run, this is the User2, which is passed to AuthFacade with a type-0 callback;
            // a null argument starts nothing.
            AuthFacade.loginSignUpUser(this, cb)
        }
    }

    fun handleEmailVerificationCheckResponse(result: Pair<Boolean?, Exception?>)
    {
        // Only an explicit true counts as verified; false, null or an error leads to the
        // verification page.
        if (result.first == true)
        {
            LogHelper.debug(this, "email verified, show home")
            showHome()
        }
        else
        {
            LogHelper.debug(this, "email not verified, show verification page")
            showEmailVerificationPage(currentUser)
        }
    }

    fun onNext()
    {
        LogHelper.debug(this, "validate input")
        if (validateInput())
        {
            LogHelper.debug(this, "populate user")
            populateUser()
            LogHelper.debug(this, "login user")
            loginUser(currentUser)
        }
    }

    fun onOkInSoftKeyboard() { onNext() }

    companion object
    {
        val DEFAULT_PASSWORD_STRINGS = PasswordStrings()
    }
}
