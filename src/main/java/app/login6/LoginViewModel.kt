/*
 * Backs the login screen with LiveData for progress, password visibility and password validity.
 * Clicks go to the LoginPresenter obtained through passwordVMLazy. AuthNavigator is implemented by
 * relaying each navigation step to the LoginView. init connects the presenter to this view model
 * and binds the view. showHome restarts app initialisation and hands the outcome to
 * StartupStatusCallback.
 */
package app.login6

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.MutableLiveData
import app.auth6.AuthContract
import app.base3.BaseViewModel
import app.fragment.ParentViewModelLazy
import app.log2.LogHelper
import app.resources.AppInitializer
import com.renvolia.framework.core.Core
import com.renvolia.framework.player.Player
import login3.AuthNavigator
import users.User2

class LoginViewModel : BaseViewModel(), 
    AuthNavigator, TextWatcher {

    val passwordVMLazy = ParentViewModelLazy(this, LoginPresenter::class)
    val passwordVM: LoginPresenter by passwordVMLazy

    var showError = MutableLiveData<Boolean>()
    var progress = MutableLiveData(false)
    var termsAndPrivacyPlaceholders: List<String> = ArrayList()
    var termsAndPrivacyLinks: List<String> = ArrayList()
    var showPassword = MutableLiveData<Boolean>()
    var validPassword = MutableLiveData<Boolean>()

    override fun beforeTextChanged(value: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(value: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(value: Editable?) {
        // Validity is read from the presenter's password LiveData, not from the edited text: 5
        // characters give false, 6 give true, and a null value gives false.
        validPassword.value = passwordVM.password.value?.length?.let { password ->
            password >= 6
        } ?: false
    }

    fun init(
        authUI: AuthContract,
        termsAndPrivacyPlaceholders: List<String>,
        termsAndPrivacyLinks: List<String>
    ) {
        this.termsAndPrivacyPlaceholders = termsAndPrivacyPlaceholders
        this.termsAndPrivacyLinks = termsAndPrivacyLinks
        with(passwordVM) {
            // Assigned before init, so the presenter's view is already this view model while init
            // runs.
            view = this@LoginViewModel
            init(
                authUI.user,
                advertCallback = { loginSuccessCallback() },
                errorCallback = { loginErrorCallback() }
            )
        }
        (view as LoginView?)?.bindData(this)
    }

    fun showHidePassword() {
        // A null value counts as hidden, so the first call sets it to true.
        showPassword.value = (!(showPassword.value ?: false))
        (view as LoginView?)?.showHidePassword(showPassword.value ?: false)
    }

    val loginSuccessCallback = PasswordLengthCheck(this, 0)
    val loginErrorCallback = PasswordLengthCheck(this, 1)

    fun onLoginClicked() {
        LogHelper.debug(this, "On Login button clicked")
        // Clicks are ignored while progress is true, which prevents a second login request while
        // one is in flight.
        if (progress.value != true) {
            LogHelper.debug(this, "On Login button clicked: Login in progress..")
            (view as LoginView?)?.hideKeyboard()
            passwordVM.onNext()
        }
    }

    override fun inProgress(busy: Boolean) {
        progress.value = busy
        (view as LoginView?)?.inProgress(busy)
    }

    override fun finish() {
        (view as LoginView?)?.finish()
    }

    override fun finishTask() {
        (view as LoginView?)?.finishTask()
    }

    override fun showHome() {
        // Progress stays true until StartupStatusCallback clears it, which it does for every
        // status.
        progress.value = true
        var app = AppInitializer.instance
        // When AppInitializer.instance is null, startup is skipped and only a debug line is
        // logged.
        app?.initialised = false
        app?.startup(StartupStatusCallback(this@LoginViewModel), Core, Player)
            ?: LogHelper.debug(this, "Startup failed app instance == null")

    }

    override fun showForgotPassword() {
        (view as LoginView?)?.showForgotPassword()
    }

    override fun showEmailVerificationPage(user: User2?) {
        (view as LoginView?)?.showEmailVerificationPage(user)
    }

    override fun showAlmostDone(user: User2?) {
        (view as LoginView?)?.showAlmostDone(user)
    }
}
