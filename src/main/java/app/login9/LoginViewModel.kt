/*
 * Backs the email sign-in form: it feeds the terms-and-privacy texts to the layout, revalidates
 * the email on every edit and hands the sign-in flow itself to a LoginSignUpViewModel. init must
 * run first, because it registers this model as that shared model's EmailAuthView. The shared
 * model then reports progress and navigation through the EmailAuthView methods. Each of those is
 * forwarded to the view only when the view is a LoginView, and is otherwise dropped.
 */
package app.login9

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.MutableLiveData
import app.auth4.EmailAuthView
import app.auth4.LoginSignUpViewModel
import app.auth6.AuthContract as AuthUI
import app.base3.BaseViewModel
import app.fragment.ParentViewModelLazy
import auth.model.User2 as UserBase

class LoginViewModel : BaseViewModel(), EmailAuthView, TextWatcher {

    val loginSignUpVM by ParentViewModelLazy(this, LoginSignUpViewModel::class)

    var termsAndPrivacyPlaceholders = MutableLiveData<List<String>>()
    var termsAndPrivacyLinks = MutableLiveData<List<String>>()

    var showError = MutableLiveData<Boolean>(false)
    var validEmail = MutableLiveData<Boolean>(false)
    /** The form's buttons: hidden (keeping their space) while a sign-in is under way. */
    @JvmField val buttonsVisible = MutableLiveData<Boolean>(true)

    fun init(
        authUI: AuthUI,
        termsAndPrivacyPlaceholders: List<String>,
        termsAndPrivacyLinks: List<String>
    ) {
        this.termsAndPrivacyPlaceholders.value = termsAndPrivacyPlaceholders
        this.termsAndPrivacyLinks.value = termsAndPrivacyLinks
        // Registered before loginSignUpVM.init, so any callback made during that call already
        // reaches this model.
        loginSignUpVM.view = this
        loginSignUpVM.init(authUI.user)
        (view as? LoginView)?.bindData(this)
    }

    public fun onSignIn() {
        // A valid email moves the flow on; an invalid one only raises showError, which nothing in
        // this class sets back to false.
        if (loginSignUpVM.validateEmail()) {
            loginSignUpVM.onNext()
        } else {
            showError.value = true
        }
    }

    // TextWatcher impl
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Runs after every edit; validateEmail takes no argument, so the result comes from the
        // shared model's state and not from s.
        validEmail.value = loginSignUpVM.validateEmail()
        (view as? LoginView)?.enableSignIn(validEmail.value ?: false)
    }

    // EmailAuthView impl
    override fun inProgress(progress: Boolean) {
        // Hiding the buttons while progress is true keeps a second sign-in tap from starting until
        // the shared model reports false.
        buttonsVisible.value = !progress
        (view as? LoginView)?.inProgress(progress)
    }

    override fun finish() {
        (view as? LoginView)?.finish()
    }

    override fun finishTask() {
        (view as? LoginView)?.finishTask()
    }

    override fun showEmailLogin(email: String?) {
        (view as? LoginView)?.showEmailLogin(email)
    }

    override fun showEmailVerificationPage() {
        (view as? LoginView)?.showEmailVerificationPage()
    }

    override fun showEmailSignUp(email: String?) {
        (view as? LoginView)?.showEmailSignUp(email)
    }

    override fun showHome() {
        (view as? LoginView)?.showHome()
    }

    override fun showAlmostDone(user: UserBase) {
        (view as? LoginView)?.showAlmostDone(user)
    }

    override fun showForgotPassword() {
        (view as? LoginView)?.showForgotPassword()
    }

    override fun showWaitingForEmailLink() {
    }

}
