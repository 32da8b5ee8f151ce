/*
 * On page selection, smoothly moves the text pager to the same position and redraws the dot
 * indicator so only the selected index is highlighted.
 */
package onboarding

import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import ie.dalmetix.base.R
import ie.dalmetix.base.view.activity.onboarding.OnboardingActivity

class OnboardingDotsPageListener(private val activity: OnboardingActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        //Ignore
    }

    override fun onPageSelected(position: Int) {
        // Change the current position intimation
        activity.binding.pgrOnboardingText.setCurrentItem(position, true)

        // Throws if the layout lacks lytScrollIndicator.
        val dotsLayout =
            activity.findViewById<LinearLayout>(R.id.lytScrollIndicator)!!
        // The layout needs at least numPages children; for position 2 of 4, dot 2 is selected and
        // 0, 1 and 3 idle.
        for (i in 0 until activity.numPages) {
            val dot = dotsLayout.getChildAt(i)
            dot.setBackgroundResource(if (i == position) R.drawable.dot_selected else R.drawable.dot_idle)

        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
