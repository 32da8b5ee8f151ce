/*
 * Holds the placeholder texts and links of the terms and privacy notice, and relays register and
 * sign-in taps to the attached LoginView.
 */
package app.terms

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import app.log2.debug

class LoginViewModel : BaseViewModel() {
	var termsAndPrivacyPlaceholders = MutableLiveData<List<String>>()
	var termsAndPrivacyLinks = MutableLiveData<List<String>>()

	fun init(termsAndPrivacyPlaceholders: List<String>, termsAndPrivacyLinks: List<String>) {
		// Both lists are stored before the view binds, so it reads them already set.
		this.termsAndPrivacyPlaceholders.value = termsAndPrivacyPlaceholders
		this.termsAndPrivacyLinks.value = termsAndPrivacyLinks
		(view as LoginView?)?.bindData(this)
	}

	fun onRegister() {
		debug("onRegister")
		(view as LoginView?)?.onRegister()
	}

	fun onSignIn() {
		debug("onSignIn")
		(view as LoginView?)?.onSignIn()
	}
}
