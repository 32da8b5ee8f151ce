package app.ui2

import androidx.lifecycle.MutableLiveData
import com.renvolia.framework.base.authentication.idp.IdpProviders
import com.renvolia.framework.utils.extensions.isValidEmail
import app.log2.LogHelper
import app.ui.BaseProgressActivity
import users.User2

/**
 * Implement functionality to create a new account
 */
open class AccountCreatePresenter: BaseProgressActivity() {

    var user: User2? = null
    private var emailValidator: (() -> Boolean)? = null

    /**
     * Holds raw input as entered; validation and populateUser read these values directly.
     */
    var email = MutableLiveData<String?>()
    var firstName = MutableLiveData<String?>()
    var lastName = MutableLiveData<String?>()
    var password = MutableLiveData<String?>()

    var emailError = MutableLiveData<String?>()
    var firstNameError = MutableLiveData<String?>()
    var lastNameError = MutableLiveData<String?>()
    var passwordError = MutableLiveData<String?>()

    private var strings = DEFAULT_ACCOUNT_CREATE_STRINGS

    companion object {
        val DEFAULT_ACCOUNT_CREATE_STRINGS = ValidationStrings()
    }

    class ValidationStrings(
        val emailError: String = "Please enter a valid email address",
        val passwordValidationError: String = "Please enter a password with 6 or more characters",
        val firstNameValidationError: String = "Please enter a valid first name",
        val lastNameValidationError: String = "Please enter a valid last name"
    )

    final override fun finish() {
        (view as HomeProgressView?)?.finish()
    }

    final override fun finishTask() {
        (view as HomeProgressView?)?.finishTask()
    }

    /**
     * @return The validation error string for missing / invalid email address
     */
    val emailValidationError: String get() = strings.emailError

    /**
     * @return The validation error string for missing / invalid password
     */
    val passwordValidationError: String get() = strings.passwordValidationError

    /**
     * @return The validation error string for missing / invalid first name
     */
    val firstNameValidationError: String get() = strings.firstNameValidationError

    /**
     * @return The validation error string for missing / invalid last name
     */
    val lastNameValidationError: String get() = strings.lastNameValidationError

    /**
     * Initialise the presenter
     *
     * @param user              The user object to configure
     * @param strings           Strings for the views
     * @param emailValidator    Function that validates the input in place of the built-in checks
     */
    fun init(user: User2,
             strings: ValidationStrings = DEFAULT_ACCOUNT_CREATE_STRINGS,
             emailValidator: (() -> Boolean)? = null) {
        // Must be called before onNext, otherwise user is null and populateUser silently does
        // nothing.
        this.user = user
        this.emailValidator = emailValidator
        this.strings = strings
    }

    /**
     * Handle when we're ready to create the account
     */
    fun onNext() {

        // trim whitespace from the email
        val value = email.value
        if (!value.isNullOrEmpty()) {
            // Trimming happens here; onOkInSoftKeyboard also goes through onNext, so both paths
            // validate the trimmed value.
            email.value = value.trim { it <= ' ' }
        }

        validateAndShowAlmostDone()
    }

    /**
     * Handle when the OK key is pressed in the soft keyboard
     */
    @Suppress("unused")
    fun onOkInSoftKeyboard() {
        onNext()
    }

    /**
     * Perform validation and show the almost done page
     */
    fun validateAndShowAlmostDone() {
        LogHelper.debug(this, "validate input")
        if (validateInput()) {
            LogHelper.debug(this, "populate user")
            populateUser()
            LogHelper.debug(this, "show almost done page")
            // Passes the possibly null user, since init may not have been called; the view
            // receives null in that case.
            showAlmostDone(user)
        }
    }

    /**
     * Validate the input
     */
    fun validateInput(): Boolean {

        // When a custom validator is set it replaces every built-in check, so no error fields are
        // updated and the user's stored email is not consulted.
        emailValidator?.let { return it() }

        // only validate the entered email when the user has none yet
        var emailValid = true
        // A user that already carries an email skips email validation entirely, so an empty or
        // malformed entry in the email field is accepted in that case.
        if (user?.email.isNullOrEmpty()) {
            emailValid = validateEmail(email.value)
            LogHelper.debug(this, "email valid == $emailValid")
        }

        // Non-short-circuit "and" is used so every validator runs and every field gets its error
        // set or cleared in one pass, even after an earlier field fails.
        return emailValid and validateFirstName(firstName.value).also {
            LogHelper.debug(this, "first name valid == $it")
        } and validateLastName(lastName.value).also {
            LogHelper.debug(this, "last name valid == $it")
        } and validatePassword(password.value).also {
            LogHelper.debug(this, "password valid == $it")
        }
    }

    /**
     * Populate the user object
     */
    fun populateUser() {
        // set the user provider
        user?.provider = IdpProviders.EMAIL.providerName
        // set the user email
        email.value?.let {
            // An empty entry never overwrites an email the user already has, matching
            // validateInput skipping the check when one exists.
            if (it.isNotEmpty()) {
                user?.email = it
            }
        }
        // set the user name
        user?.name = "${firstName.value} ${lastName.value}"
        // set the user password
        user?.password = password.value
    }

    /**
     * Validate the email
     *
     * @param email     The email
     *
     * @return          True if valid, false if invalid
     */
    fun validateEmail(email: String?): Boolean {
        email?.let {
            if (it.isNotEmpty() && it.isValidEmail()) {
                LogHelper.debug(this, "email is valid")
                // Clearing to null on success removes any error shown by an earlier failed
                // attempt.
                emailError.value = null
                return@validateEmail true
            }
        }
        LogHelper.debug(this, "email is not valid")
        emailError.value = strings.emailError
        return false
    }

    /**
     * Validate the password
     *
     * @param password     The password
     *
     * @return          True if valid, false if invalid
     */
    fun validatePassword(password: String?): Boolean {
        password?.let {
            // Length counts UTF-16 chars, so six characters is the minimum; "abc123" passes and
            // "abc12" fails. Whitespace counts, and no trim is applied.
            if (it.length >= 6) {
                passwordError.value = null
                return@validatePassword true
            }
        }

        passwordError.value = strings.passwordValidationError
        return false
    }

    /**
     * Validate the first name
     *
     * @param firstName     The first name
     *
     * @return              True if valid, false if invalid
     */
    fun validateFirstName(firstName: String?): Boolean {
        firstName?.let {
            // Only emptiness is rejected; a name of just spaces passes.
            if (it.isNotEmpty()) {
                firstNameError.value = null
                return@validateFirstName true
            }
        }

        firstNameError.value = strings.firstNameValidationError
        return false
    }

    /**
     * Validate the last name
     *
     * @param lastName      The last name
     *
     * @return              True if valid, false if invalid
     */
    fun validateLastName(lastName: String?): Boolean {
        lastName?.let {
            if (it.isNotEmpty()) {
                lastNameError.value = null
                return@validateLastName true
            }
        }

        lastNameError.value = strings.lastNameValidationError
        return false
    }

    /**
     * Show the almost done page
     */
    fun showAlmostDone(user: User2?) {
        (view as HomeProgressView?)?.showAlmostDone(user)
    }

    /**
     * Return to the home page
     */
    final override fun showHomePage() {
        (view as HomeProgressView?)?.showHome()
    }
}
