package onboarding

import app.base3.BaseViewModel
import app.config.AppConstants
import app.resources.AppInitializer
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
        // onboarding is done: the launcher's showOnboarding reads this flag, a missing one as "show"
        AppInitializer.instance?.appSettings?.edit()?.putBoolean(AppConstants.SETTINGS_ONBOARDING_SHOWN_NAME, false)?.apply()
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
