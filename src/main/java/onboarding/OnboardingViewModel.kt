package onboarding

import app.base3.BaseViewModel
import co.AuthManager
import onboardingui.OnboardingView

/**
 * The onboarding pages' model: the get-started button sends a signed-in user on to pick their
 * stations and anyone else to sign in first.
 */
class OnboardingViewModel : BaseViewModel() {

    private var authManager: AuthManager? = null

    fun init(authManager: AuthManager) {
        this.authManager = authManager
        (view as? OnboardingView)?.bindData(this)
    }

    fun getStarted() {
        val onboardingView = view as? OnboardingView ?: return
        try {
            if (authManager?.isLoggedInAndVerified() == true) {
                onboardingView.launchSpinStationSelect()
            } else {
                onboardingView.launchLoginActivity()
            }
        } catch (e: Exception) {
            onboardingView.showToastException(e)
        }
    }

    fun close() {
        (view as? OnboardingView)?.onClose()
    }
}
