/*
 * Drives the almost-done sign-up screen by passing finish, progress and navigation calls from the
 * sign-up flow on to the bound AlmostDoneView, and by checking the entered date of birth. init
 * must run first: it makes this controller the view of the shared AlmostDoneViewModel, initialises
 * that model with the gender names, hint and user from AuthContract, and then binds the view.
 * validateDob reports its result both as its return value and through the model's dobError.
 */
package signup

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import app.auth6.AuthContract
import app.base3.BaseViewModel
import app.callbacks2.SignUpPresenter
import app.callbacks2.SignUpView
import signup.AlmostDoneCallbacks as AlmostDoneView
import app.fragment.ParentViewModelLazy
import callbacks.ControllerCallback
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AlmostDoneController : BaseViewModel(), SignUpView {

    val almostDoneVM: AlmostDoneViewModel by ParentViewModelLazy(this, AlmostDoneViewModel::class)

    var validDetails: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * The pattern has a two-digit year, but SimpleDateFormat takes a year of more than two digits
     * literally, such as the four-digit year onDateSet writes. Parsing is lenient by default, so
     * an out-of-range day rolls over instead of failing.
     */
    var dateFormat: SimpleDateFormat = SimpleDateFormat("dd-MM-yy", Locale.UK)

    override fun finish() {
        (view as AlmostDoneView?)?.finish()
    }

    override fun finishTask() {
        (view as AlmostDoneView?)?.finishTask()
    }

    override fun inProgress(busy: Boolean) {
        (view as AlmostDoneView?)?.inProgress(busy)
    }

    fun init(authUI: AuthContract, preferences: SharedPreferences?) {

        // The model's view is this controller, and its overrides below pass each call on to
        // AlmostDoneView.
        almostDoneVM.view = this
        almostDoneVM.init(preferences, authUI.getGenderNames(), authUI.getGenderHint(), authUI.user, SignUpPresenter.DEFAULT_ALMOST_DONE_STRINGS, ControllerCallback(this, 6))
        (view as AlmostDoneView?)?.bindData(this)
    }

    fun onPrivacyPolicy() {
        view as AlmostDoneView?
    }

    fun onMarketingOptIn(value: Boolean) {
        almostDoneVM.marketingOptIn.value = value
    }

    override fun showHome() {
        (view as AlmostDoneView?)?.showHome()
    }

    override fun showEmailVerificationPage() {
        (view as AlmostDoneView?)?.showEmailVerificationPage()
    }

    /**
     * Returns true only for a parseable date at least 16 years before now. A missing or unreadable
     * input sets an empty dobError, an under-16 date sets a message, and success clears the error
     * to null.
     */
    fun validateDob(dob: String?): Boolean {
        if (dob == null || dob.isEmpty()) {
            almostDoneVM.dobError.value = ""
            return false
        }
        try {
            dateFormat.parse(dob)
        } catch (e: ParseException) {
            // perhaps the user entered an age?
            try {
                val age = Integer.parseInt(dob)
                // Accepts ages from 0 to 120 inclusive; a number outside that range fails at once.
                if (age < 0 || age >= 121) {
                    almostDoneVM.dobError.value = ""
                    return false
                }
            } catch (ex: Exception) {
                almostDoneVM.dobError.value = ""
                return false
            }
        }
        // Parses again because an age that passed the fallback check skips the first parse; an
        // input that is not a date sets an empty error and returns false here.
        val date = try {
            dateFormat.parse(dob.toString())
        } catch (e: ParseException) {
            almostDoneVM.dobError.value = ""
            return false
        }
        val dobM = Calendar.getInstance()
        dobM.timeInMillis = date!!.time
        // m is moved back 16 years from now. A birth date later than that point fails, so someone
        // who turns 16 tomorrow is still refused.
        val m = Calendar.getInstance()
        val now = System.currentTimeMillis()
        m.timeInMillis = now
        m.add(Calendar.YEAR, -16)
        if (m < dobM) {
            almostDoneVM.dobError.value = "Sorry, you need to be 16 or over to use this app"
            return false
        }
        almostDoneVM.dobError.value = null
        return true
    }
}
