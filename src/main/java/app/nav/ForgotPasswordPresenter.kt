/*
 * Drives a forgot-password screen. init fills the email LiveData from a user and stores the
 * strings and an optional validator. reset trims and checks that email; if it passes, it sends the
 * reset through AuthFacade, shows a toast and finishes. The check either uses the given validator
 * or tests the email format, and the format test writes the error string or null into emailError
 * for the view to observe. The finish, task and home calls go to the view cast as
 * ForgotPasswordView and do nothing when it is null.
 */
package app.nav

import androidx.lifecycle.MutableLiveData

import app.log2.LogHelper
import app.nav.TaskHost as ForgotPasswordView
import app.ui.BaseProgressActivity

import auth3.AuthFacade

import com.renvolia.framework.utils.extensions.isValidEmail

import functions.ComposeNodeFactory

import users.User

open class ForgotPasswordPresenter : BaseProgressActivity() {

    class Strings(
        val emailError: String = "Please enter a valid email address",
        val passwordResetConfirmation: String = "An email has been sent, follow the link to reset your password",
    )

    companion object {
        val DEFAULT_FORGOT_PASSWORD_STRINGS = Strings()
    }

    final override fun finish() {
        (view as ForgotPasswordView?)?.finish()
    }

    final override fun finishTask() {
        (view as ForgotPasswordView?)?.finishTask()
    }

    final override fun showHomePage() {
        (view as ForgotPasswordView?)?.showHome()
    }

    var email: MutableLiveData<String> = MutableLiveData()
    var emailError: MutableLiveData<String?> = MutableLiveData()

    private var inputValidator: ComposeNodeFactory? = null

    private var strings: Strings = DEFAULT_FORGOT_PASSWORD_STRINGS


    /**
     * Must run before reset so the strings and the validator are in place; a null user leaves the
     * email unchanged.
     */
    fun init(
        user: User?,
        strings: Strings = DEFAULT_FORGOT_PASSWORD_STRINGS,
        inputValidator: ComposeNodeFactory? = null,
    ) {
        setEmail(user)
        this.inputValidator = inputValidator
        this.strings = strings
    }

    fun onOkInSoftKeyboard() {
        reset()
    }


    fun reset() {
        LogHelper.debug(this, "validate input")
        val value = email.value
        // A null or empty email returns at once, so no error is shown and nothing is sent.
        if (value.isNullOrEmpty()) return
        val trimmed = value.trim { it <= ' ' }
        email.value = trimmed
        if (validateInput()) {
            LogHelper.debug(this, "Sending password reset")
            sendPasswordReset(trimmed)
        }
    }


    fun validateInput(): Boolean {
        var isValid = true
        inputValidator?.let {
            // A given validator replaces the email-format check entirely, so emailError is not
            // updated on this path.
            isValid = it() as Boolean
        } ?: run {
            isValid = validateEmail()
        }
        return isValid
    }

    fun validateEmail(): Boolean {
        var isEmailValid = email.value?.isValidEmail() ?: false
        return if (!isEmailValid) {
            LogHelper.debug(this, "email invalid")
            emailError.value = strings.emailError
            false
        } else {
            LogHelper.debug(this, "email valid")
            emailError.value = null
            true
        }
    }

    fun setEmail(user: User?) {
        user?.let {
            email.value = user.email
        }
    }

    fun sendPasswordReset(email: String) {
        AuthFacade.sendPasswordReset(email)
        AuthFacade.toast(getPasswordResetConfirmationText() ?: "")
        LogHelper.debug(this, "finish")
        finish()
    }

    // resources
    fun getEmailValidationError() = strings.emailError
    fun getPasswordResetConfirmationText() = strings.passwordResetConfirmation

}
