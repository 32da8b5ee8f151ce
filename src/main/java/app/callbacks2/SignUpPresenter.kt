/*
 * Collects a sign-up form's date of birth, gender, newsletter choice and terms agreement through
 * LiveData fields, validates them and copies them onto a User. The host calls init first, which
 * installs the validation messages, an optional replacement validator and the gender list.
 * onDateSet formats a picked date into dob, and onFinish validates, fills the user and then
 * branches. Email-provider users go through AuthFacade.signUpUser and then the email verification
 * page. Other users are marked complete and sent home or the task is finished. Navigation calls
 * are forwarded to the view when it is a SignUpView.
 */
package app.callbacks2

import androidx.lifecycle.MutableLiveData
import auth3.AuthFacade
import com.renvolia.framework.base.authentication.AIMAuthLoginSignUpResponse
import com.renvolia.framework.base.authentication.idp.IdpProviders
import app.datepicker2.DatePickerListener
import ui.spinner.Gender
import app.log2.LogHelper
import app.ui.BaseProgressActivity
import users.SignUpCallback
import users.User
import app.toolbar.Utils2
import java.text.ParseException
import java.text.SimpleDateFormat

open class SignUpPresenter : BaseProgressActivity(), DatePickerListener {

    /**
     * Holds the three validation error messages, with English defaults, so init can swap them as a
     * set.
     */
    class ValidationStrings(
        val termsAndConditionsError: String = "To create an account you must agree to the terms of service and privacy policy",
        val dobError: String = "Please enter a valid date of birth",
        val genderError: String = "Please set a gender")

    val DOBValidationError: String
        get() {
            return strings.dobError
        }

    val genderValidationError: String
        get() {
            return strings.genderError
        }

    val termsValidationError: String
        get() {
            return strings.termsAndConditionsError
        }

    companion object {
        val DEFAULT_ALMOST_DONE_STRINGS = ValidationStrings()
    }

    /**
     * Read by every validator when it posts an error, so init must replace it before validation
     * runs.
     */
    private var strings: ValidationStrings = DEFAULT_ALMOST_DONE_STRINGS

    private var customValidator: (() -> Boolean)? = null

    var genderHint: String? = null
    var user: User? = null

    /**
     * Pattern matches what onDateSet writes, for example "05/03/24" for 5 March 2024.
     */
    var dateFormat = SimpleDateFormat("dd/MM/yy")

    /**
     * SimpleDateFormat is lenient by default and parses only as much of the text as it needs, so
     * out-of-range days such as "31/02/24" are rolled over and still count as parseable.
     */
    fun canParseDate(dob: String): Boolean {
        try {
            dateFormat.parse(dob)
        } catch (ex: ParseException) {
            return false
        }

        return true
    }

    var dob = MutableLiveData<String?>()
    var dobError = MutableLiveData<String?>()

    /**
     * Publishes the error message on failure and clears it to null on success, so an observer's
     * error display follows the latest check.
     */
    fun validateDob(dob: String?): Boolean {
        if (dob == null || dob.isEmpty() || !canParseDate(dob)) {
            dobError.setValue(strings.dobError)
            return false
        } else {
            dobError.setValue(null)
            return true
        }
    }

    var genderError = MutableLiveData<String?>()

    fun validateGender(gender: Gender?): Boolean {
        // The hint is stored as a Gender entry in the list, so choosing it counts as no choice.
        if (gender == null || gender.text == genderHint) {
            genderError.setValue(strings.genderError)
            return false
        } else {
            genderError.setValue(null)
            return true
        }
    }

    var genders = MutableLiveData<MutableList<Gender>>()
    var selectedGender = MutableLiveData<Gender>()

    /**
     * A null callback is replaced with DefaultSignUpCallback, so AuthFacade always receives a
     * handler.
     */
    open fun setSignUpCompleteForUser(user: User,
            callback: SignUpCallback? = null) {
        AuthFacade.completeSignUpForUser(user, callback ?: DefaultSignUpCallback())
    }

    /**
     * Does nothing if genders has not been given a list yet, which is why init sets one first.
     */
    fun addGenderHint(hint: String?) {
        genders.getValue()?.add(Gender(hint, true))
    }

    fun addGenders(genderNames: List<String>) {
        if (!genderNames.isEmpty()) {
            for (g in genderNames) {
                this.genders.getValue()?.add(Gender(g, false))
            }
        }
    }

    var sendNewsletter = MutableLiveData<Boolean>()
    var agreeToTermsOfService = MutableLiveData<Boolean>()
    var termsError = MutableLiveData<String?>()

    fun validateTerms(agreed: Boolean): Boolean {
        if (!agreed) {
            termsError.setValue(strings.termsAndConditionsError)
            return false
        } else {
            termsError.setValue(null)
            return true
        }
    }

    final override fun finish() {
        (view as SignUpView?)?.finish()
    }

    final override fun finishTask() {
        (view as SignUpView?)?.finishTask()
    }

    final override fun showHomePage() {
        (view as SignUpView?)?.showHome()
    }

    open fun showEmailVerificationPage() {
        (view as SignUpView?)?.showEmailVerificationPage()
    }

    /**
     * Must run before any validation or list access, because strings, customValidator and the
     * genders list are only set up here.
     */
    fun init(
        genderNames: List<String>,
        genderHint: String,
        user: User,
        strings: ValidationStrings = DEFAULT_ALMOST_DONE_STRINGS,
        customValidator: (() -> Boolean)? = null) {
        this.genderHint = genderHint
        this.user = user
        this.customValidator = customValidator
        this.strings = strings
        this.genders.setValue(ArrayList())
        this.addGenders(genderNames)
        // The hint is appended after the real genders, so it is the last entry.
        this.addGenderHint(genderHint)
    }

    /**
     * month arrives zero-based, so 1 is added. For example, year 2024, month 9, day 5 gives mm
     * "10" from toString and dd from Utils2.concatInt(5, "0").
     */
    override fun onDateSet(year: Int, month: Int, day: Int) {
        var mm = (month + 1).toString()
        var dd = day.toString()
        val yr = year.toString()

        // Covers month indices 0 to 8, whose displayed month numbers are single digits.
        if (month >= 0 && month < 9) {
            mm = Utils2.concatInt(month + 1, "0")
        }

        if (day in 1..9) {
            dd = Utils2.concatInt(day, "0")
        }

        dob.setValue(dd + "/" + mm + "/" + yr)
    }

    final override fun onCancelDateSet() {}

    /**
     * Nothing is populated or sent unless validation passes.
     */
    fun onFinish() {
        LogHelper.d(this, "validate input")
        if (validateInput()) {
            LogHelper.d(this, "populate")
            populateUser()
            val currentUser = user
            // Only email-provider users get the server sign-up and the verification page. Other
            // providers skip straight to completion.
            if (currentUser != null && currentUser.provider == IdpProviders.EMAIL.providerName) {
                LogHelper.d(this, "user provider is email, set up and create email user")
                signUpAndCreateEmailUser(user)
                return
            }
            LogHelper.d(this, "set sign up complete and show homepage")
            user?.let {
                setSignUpCompleteAndShowHomePage(it)
            }
        }
    }

    /**
     * All three built-in checks run before their results are combined, so every error field is
     * refreshed on each call, not just the first failing one.
     */
    fun validateInput(): Boolean {
        // A custom validator, when set, replaces the built-in checks
        return customValidator?.invoke() ?: {
            val dobValid = validateDob(dob.getValue())
            val genderValid = validateGender(selectedGender.getValue())
            val termsValid = validateTerms(agreeToTermsOfService.getValue() ?: false)

            dobValid && genderValid && termsValid
        }()
    }

    fun signUpAndCreateEmailUser(user: User?) {
        if (user == null) {
            return
        }

        LogHelper.d(this, "sign up and create email user")

        // Progress is turned on here; the response handler turns it off only when sign-up fails.
        inProgress(true)
        // The response is cast to the nullable AIMAuthLoginSignUpResponse type before it is
        // handled.
        AuthFacade.signUpUser(user) { signUpResponse ->
            handleSignUpAndCreateEmailUserResponse(signUpResponse as AIMAuthLoginSignUpResponse?)
        }
    }

    /**
     * A null response or an error stops progress and returns. Success leaves progress on and
     * continues to completion.
     */
    fun handleSignUpAndCreateEmailUserResponse(signUpResponse: AIMAuthLoginSignUpResponse?) {
        if (signUpResponse == null) {
            inProgress(false)
            return
        }

        signUpResponse.e?.let {
            // Falls back to an empty string when the exception has no message, so the log and
            // toast still run.
            val error = it.localizedMessage ?: ""
            LogHelper.e(this, "sign up and create email user, $error")
            inProgress(false)
            AuthFacade.toast(error)
            return
        }

        user?.let {
            setSignUpCompleteAndShowEmailVerificationPage(it)
        } ?: LogHelper.w(this, "Could not complete sign up, user is null")
    }

    /**
     * Called only after validation, so dob holds a parseable date unless a custom validator
     * replaced the checks.
     */
    open fun populateUser() {
        user?.dob = dob.getValue()
        user?.gender = selectedGender.getValue().toString()
        user?.setMarketing(sendNewsletter.getValue() ?: false)
    }

    /**
     * Both branches call loginProcessComplete. They differ only in whether the home page is shown
     * or the task is finished.
     */
    open fun setSignUpCompleteAndShowHomePage(user: User) {
        LogHelper.d(this, "sign up complete, launch home")

        setSignUpCompleteForUser(user)

        if (AuthFacade.isFinishByLaunchingHome()) {
            AuthFacade.loginProcessComplete()
            showHomePage()
        } else {
            AuthFacade.loginProcessComplete()
            finishTask()
        }
    }

    /**
     * Marks sign-up complete before navigating, the same order used for the home-page path.
     */
    fun setSignUpCompleteAndShowEmailVerificationPage(user: User) {
        setSignUpCompleteForUser(user)
        LogHelper.d(this, "sign up complete, show email verification page")
        showEmailVerificationPage()
    }

}
