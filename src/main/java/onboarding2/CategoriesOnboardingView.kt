package onboarding2

import androidx.lifecycle.ViewModel
import app.base3.ViewBinder

/**
 * The category picker's screen: closes itself (opened from settings) or goes on to home (first
 * run).
 */
interface CategoriesOnboardingView : ViewBinder<ViewModel> {
    fun close()
    fun launchHome()
}
