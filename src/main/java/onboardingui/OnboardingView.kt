package onboardingui

import app.base3.ViewBinder
import onboarding.OnboardingViewModel

/** The onboarding pages as their view model sees them. */
interface OnboardingView : ViewBinder<OnboardingViewModel> {
    fun onClose()
    fun showToastException(e: Exception)
    fun launchSpinStationSelect()
    fun launchLoginActivity()
}
