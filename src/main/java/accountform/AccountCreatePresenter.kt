/*
 * Backs an account-creation form: it checks email, email confirmation, first and last name and
 * passwords, and publishes results and messages through LiveData. On success it hands the email to
 * the parent presenter, which builds the user and moves to the next page. Names and passwords are
 * read from the parent, while the emails live here. Every validator writes the one errorMessage
 * field, so its value reflects whichever check ran last. View callbacks are forwarded only when
 * the bound view is an AccountCreateView.
 */
package accountform

import app.ui2.AccountCreatePresenter as AppAccountCreatePresenter
import app.ui2.HomeProgressView
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.MutableLiveData
import app.auth6.AuthContract
import app.base3.BaseViewModel
import com.renvolia.framework.utils.extensions.isValidEmail
import app.fragment.ParentViewModelLazy
import app.log2.LogHelper
import users.User

class AccountCreatePresenter
    : BaseViewModel(), HomeProgressView, TextWatcher {

    // Parent presenter read through the delegate; it holds first name, last name, password, email
    // and user, and receives this presenter as its view in init.
    private val accountCreateVMDelegate = ParentViewModelLazy(this, AppAccountCreatePresenter::class)
    val accountCreateVM by accountCreateVMDelegate

    var emailConfirm = MutableLiveData<String?>()
    var passwordConfirm = MutableLiveData<String?>()
    var passwordConfirmError = MutableLiveData<String?>()
    var emailConfirmError = MutableLiveData<String?>()
    var validInputs = MutableLiveData(false)
    var showPassword = MutableLiveData<Boolean?>()
    var showConfirmPassword = MutableLiveData<Boolean?>()
    var showError = MutableLiveData<Boolean?>()
    var errorMessage = MutableLiveData<String?>()
    var emailComplete = MutableLiveData<Boolean?>()
    var emailConfirmComplete = MutableLiveData<Boolean?>()
    var firstNameComplete = MutableLiveData<Boolean?>()
    var lastNameComplete = MutableLiveData<Boolean?>()
    // Passed to the parent in init as its email validator; it runs the full form check, so it also
    // sets showError and errorMessage.
    var formValidator: (() -> Boolean)? = {
        validateForm()
    }

    // True when the auth user already had a non-empty email at init.
    var emailAvailable = false

    var email = MutableLiveData<String?>()

    // Re-runs the field checks on every edit. Each check overwrites errorMessage, so afterwards
    // the message comes from the last-name check alone. validInputs leaves out emailComplete and
    // the passwords, so it can be true while the email format or the password is still invalid.
    override fun afterTextChanged(editable: Editable?) {
        emailComplete.value = validateEmail(email.value)
        emailConfirmComplete.value = validateEmailMatch(emailConfirm.value)
        firstNameComplete.value = validateFirstName(accountCreateVM.firstName.value)
        lastNameComplete.value = validateLastName(accountCreateVM.lastName.value)
        validInputs.value = emailConfirmComplete.value == true &&
                firstNameComplete.value == true &&
                lastNameComplete.value == true
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // nothing
    }

    // Copies the typed email to the parent before populateUser. When validation fails nothing is
    // forwarded, and validateForm has already set the error fields.
    fun onNext() {
        LogHelper.debug(this, "validate input")
        if(validateForm()) {
            accountCreateVM.email.value = email.value
            LogHelper.debug(this, "populate user")
            accountCreateVM.populateUser()

            LogHelper.debug(this, "show almost done page")
            accountCreateVM.showAlmostDone(accountCreateVM.user)
        }
    }

    fun showHidePassword() {
        // A null state counts as hidden, so the first call sets showPassword to true.
        showPassword.value = !(showPassword.value ?: false)
        (view as? AccountCreateView)?.showHidePassword(showPassword.value ?: false)
    }

    fun showHideConfirmPassword() {
        showConfirmPassword.value = !(showConfirmPassword.value ?: false)
        (view as? AccountCreateView)?.showHideConfirmPassword(showConfirmPassword.value ?: false)
    }

    // Checks run in a fixed order and stop at the first failure. Each passing check clears
    // errorMessage, so the message that remains is the failing one. showError is reset first, so a
    // valid form ends with it false.
    fun validateForm(): Boolean {
        showError.value = false
        if(!validateEmail(email.value)) {
            showError.value = true
            return false
        }

        if(!validateEmailMatch(emailConfirm.value)) {
            showError.value = true
            return false
        }

        if(!validateFirstName(accountCreateVM.firstName.value)) {
            showError.value = true
            return false
        }

        if(!validateLastName(accountCreateVM.lastName.value)) {
            showError.value = true
            return false
        }

        // password
        accountCreateVM.password.value?.let { input ->
            if(input.length < 8) {
                errorMessage.value = "Password must contain at least one uppercase and one lowercase letter. Minimum 8 characters."
                showError.value = true
                return false
            }

            var hasLower = false
            var hasUpper = false

            // For example, "abcdefgh" passes the length check but sets only hasLower, so it fails
            // below, while "Abcdefgh" passes.
            input.forEach { c ->
                if(c.isUpperCase())
                    hasUpper = true
                if(c.isLowerCase())
                    hasLower = true
            }

            if(!hasLower || !hasUpper) {
                errorMessage.value = "Password must contain at least one uppercase and one lowercase letter. Minimum 8 characters."
                showError.value = true
                return false
            }
        } ?: run {
            errorMessage.value = "Password must contain at least one uppercase and one lowercase letter. Minimum 8 characters."
            showError.value = true
            return false
        }

        errorMessage.value = null

        // confirm password
        val passwordVal = passwordConfirm.value
        // A null confirmation never matches.
        val passwordsMatch = passwordVal == accountCreateVM.password.value && passwordVal != null
        if(passwordsMatch) {
            errorMessage.value = null
        } else {
            errorMessage.value = "Please ensure both passwords match"
        }

        if(!passwordsMatch) {
            showError.value = true
            return false
        }

        return true
    }

    fun validateEmail(s: String?) : Boolean {
        // Null or empty input fails before isValidEmail is called.
        return if(s.isNullOrEmpty() || !s.isValidEmail()) {
            LogHelper.debug(this, "email is not valid")

            errorMessage.value = "Please enter a valid email"
            false
        } else {
            errorMessage.value = null
            true
        }
    }

    fun validateLastName(lastName: String?): Boolean {
        return if(lastName.isNullOrEmpty()) {
            errorMessage.value = accountCreateVM.lastNameValidationError
            false
        } else {
            errorMessage.value = null
            true
        }
    }

    fun validateFirstName(firstName: String?): Boolean {
        return if(firstName.isNullOrEmpty()) {
            errorMessage.value = accountCreateVM.firstNameValidationError
            false
        } else {
            errorMessage.value = null
            true
        }
    }

    fun validateEmailMatch(s: String?): Boolean {
        // Two nulls do not count as a match, so an unset confirmation always fails.
        val emailsMatch = s == email.value && s != null
        errorMessage.value = if(emailsMatch) {
            null
        } else {
            "Please ensure the email addresses match"
        }

        return emailsMatch
    }

    fun init(authUI: AuthContract) {
        // Registers as the parent's view, then initialises the parent with the auth user and this
        // form's validator.
        accountCreateVM.view = this
        accountCreateVM.init(authUI.user, emailValidator = formValidator)

        // Only the parent's email is seeded from the auth user; this presenter's own email field
        // stays unset here.
        accountCreateVM.email.value = authUI.user.email

        emailAvailable = !authUI.user.email.isNullOrEmpty()

        (view as? AccountCreateView)?.bindData(this)
    }

    // These callbacks forward to the view only when it is an AccountCreateView; otherwise they do
    // nothing.
    override fun finish() {
        (view as? AccountCreateView)?.finish()
    }

    override fun finishTask() {
        (view as? AccountCreateView)?.finishTask()
    }

    override fun inProgress(inProgress: Boolean) {
        (view as? AccountCreateView)?.inProgress(inProgress)
    }

    override fun showAlmostDone(user: User) {
        (view as? AccountCreateView)?.showAlmostDone(user)
    }

    override fun showHome() {
        (view as? AccountCreateView)?.showHome()
    }
}
