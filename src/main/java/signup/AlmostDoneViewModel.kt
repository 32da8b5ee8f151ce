/*
 * Holds the almost-done sign-up state and runs the API chain that finishes sign-up. A register or
 * update call, chosen by whether the user has already completed sign-up, reports to
 * AlmostDoneCallback, which calls handleSignUpResult. On success that fetches a user token and
 * then refreshes the user. Only after that is completeSignUp posted to the main thread, where it
 * saves the marketing and favourites flags and sets completed. onDateSet and populateUser turn the
 * picked date and gender into the user's API fields.
 */
package signup

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import auth3.AuthFacade
import androidx.lifecycle.MutableLiveData
import app.callbacks2.DefaultSignUpCallback as DatabaseKeyProvider
import app.callbacks2.SignUpPresenter
import app.log2.LogHelper
import auth.model.User2 as AIMAuthUserType
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.user.BellavexUser
import ie.dalmetix.core.model.user.User
import java.text.ParseException
import java.text.SimpleDateFormat
import users.SignUpCallback

/**
 * presenters act as the mediator between the model and view
 * and contains the presentation logic for the application
 */
class AlmostDoneViewModel : SignUpPresenter() {

    /**
     * Called on the main thread after the user refresh. It calls the SignUpPresenter versions of
     * setSignUpCompleteForUser and showEmailVerificationPage, bypassing the overrides in this
     * class. It throws if user is null.
     */
    fun completeSignUp() {
        super.setSignUpCompleteForUser(user!!, DatabaseKeyProvider())
        super.showEmailVerificationPage()
        if (marketingOptIn.value == true) {
            // The opt-in flag is stored per user by appending the uid to the key, and commit
            // writes synchronously. Nothing is written while appSettings is null.
            appSettings?.edit()?.putBoolean("SettingMarketingOptIn" + user?.uid, true)?.commit()
        }
        appSettings?.edit()?.putBoolean("ShowFavourites", true)?.commit()
        completed.value = true
    }

    // Set once the sign-up is complete: the almost-done screen then closes.
    val completed = MutableLiveData(false)

    var appSettings: SharedPreferences? = null
    val marketingOptIn: MutableLiveData<Boolean> = MutableLiveData()

    fun init(preferences: SharedPreferences?, genderNames: List<String>, genderHint: String, user: AIMAuthUserType, strings: SignUpPresenter.ValidationStrings = DEFAULT_ALMOST_DONE_STRINGS, cb: (() -> Boolean)? = null) {
        appSettings = preferences
        init(genderNames, genderHint, user, strings, cb)
    }

    override fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {
        // month arrives zero-based, so onDateSet(year, 2, 5) gives "05-03-" followed by the
        // unpadded year, which is the dd-MM-yyyy form populateUser parses.
        val lmonth = month + 1
        var smYear = "" + year
        var smMonth = "" + lmonth
        val smDays = "" + dayOfMonth

        smMonth = if (month in 0..8)
            "0$lmonth"
        else
            smMonth
        val day = if (dayOfMonth in 1..9)
            "0$dayOfMonth"
        else
            smDays
        val date = "$day-$smMonth-$smYear"
        dob.value = date
    }

    override fun populateUser() {
        user?.let {
            // Reorders dd-MM-yyyy into yyyy-MM-dd, so "05-03-" plus a year becomes that year plus
            // "-03-05". A missing or unparseable date leaves dob null.
            it.dob =
                dob.value?.let { dOB ->
                    try {
                        val dbDate = SimpleDateFormat("dd-MM-yyyy").parse(dOB)
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                        dateFormat.format(dbDate)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        null
                    }
                }
        }

        user?.let {
            val gender = selectedGender?.let { selected -> selected.value.toString() }
            // No selection and either placeholder label are all sent as "unknown".
            it.gender = if (gender == null || gender.equals("Prefer not to say") || gender.equals("Enter Gender")) "unknown" else gender
        }
        user?.let {
            // Defaults to false when sendNewsletter has no value.
            it.setMarketing(sendNewsletter.value ?: false)
        }
    }

    /**
     * Makes the same register-or-update choice as showEmailVerificationPage, but it also marks
     * email verification as complete, and for a new user it flags the verification request as
     * sent. Kinds 2 and 3 both reach handleSignUpResult. The casts throw if the user is not a
     * BellavexUser.
     */
    override fun setSignUpCompleteAndShowHomePage(user: AIMAuthUserType) {
        this.inProgress(true)
        if (user.isSignUpComplete) {
            LogHelper.info(this, "Auth:- User sign up is complete or user is being linked to an anonymous user, updating API with user...")
            // Creation time in whole seconds since the epoch.
            user.createDate = System.currentTimeMillis() / 1000
            (user as BellavexUser).notificationsEnabled = true
            (user as BellavexUser).isEmailVerificationComplete = true
            User.updateUser(user as BellavexUser, AlmostDoneCallback(this, 2))
        } else {
            LogHelper.info(this, "Auth:- User is new user, registering user with API...")
            user.setEmailVerificationRequestSent(true)
            (user as BellavexUser).isEmailVerificationComplete = true
            User.registerUser(user as BellavexUser, AlmostDoneCallback(this, 3))
        }
    }

    override fun setSignUpCompleteForUser(user: AIMAuthUserType, c: SignUpCallback?) {
        // Only turns the progress indicator on.
        this.inProgress(true)
    }

    override fun showEmailVerificationPage() {
        this.inProgress(true)
        if (user?.isSignUpComplete == true) {
            LogHelper.info(this, "Auth:- User sign up is complete or user is being linked to an anonymous user, updating API with user...")
            user?.createDate = (System.currentTimeMillis() / 1000)
            (user as BellavexUser).notificationsEnabled = true
            User.updateUser(user as BellavexUser, AlmostDoneCallback(this, 0))
        } else {
            LogHelper.info(this, "Auth:- User is new user, registering user with API...")
            User.registerUser(user as BellavexUser, AlmostDoneCallback(this, 1))
        }
    }

    /**
     * value is also false when the callback received null.
     */
    fun handleSignUpResult(value: Boolean) {
        if (value) {
            LogHelper.info(this, "Auth:- Sign up complete get user token from API...")
            // Kind 4 refreshes the user next, and kind 5 then stops the progress indicator and
            // posts completeSignUp.
            Api.getUserToken(user?.uid, AlmostDoneCallback(this, 4))
        } else {
            this.inProgress(false)
            LogHelper.error(this, "Auth:- Error: There was a problem registering with the API")
            // run on the main thread: the user is told the sign-up did not go through
            Handler(Looper.getMainLooper()).post { AuthFacade.toast(AuthFacade.languageStrings.networkError) }
        }
    }
}
