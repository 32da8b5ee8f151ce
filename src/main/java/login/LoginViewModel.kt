package login

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel

/**
 * The login landing screen's view model: the terms and privacy labels with their links for the
 * screen's link text, and the register and sign-in buttons, handed to the attached [LoginView].
 */
class LoginViewModel : BaseViewModel() {

    val termsLabels = MutableLiveData<List<String>>()
    val spannableLinks = MutableLiveData<List<String>>()

    fun init(termsAndPrivacyPlaceholders: List<String>, termsAndPrivacyLinks: List<String>) {
        termsLabels.value = termsAndPrivacyPlaceholders
        spannableLinks.value = termsAndPrivacyLinks
        (view as LoginView?)?.bindData(this)
    }

    fun onRegister() {
        (view as LoginView?)?.onRegister()
    }

    fun onSignIn() {
        (view as LoginView?)?.onSignIn()
    }
}
