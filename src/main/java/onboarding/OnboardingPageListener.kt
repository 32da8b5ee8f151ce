package onboarding

import androidx.viewpager.widget.ViewPager
import ie.dalmetix.base.view.activity.onboarding.OnboardingActivity

/**
 * Copies the settled page into pgrOnboarding, so its position changes once a swipe ends rather
 * than while it is still moving.
 */
class OnboardingPageListener(private val activity: OnboardingActivity) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // Intentionally empty -- We do our work only when the pagination is finished (not when
        // it's in progress)
    }

    override fun onPageSelected(position: Int) {
        // Fires once per page change, after the pager has settled on position.
        activity.binding.pgrOnboarding.currentItemPosition = position
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Intentionally empty
    }
}
