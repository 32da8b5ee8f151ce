/*
 * Runs a five-page onboarding flow made of two pagers, a top one of picture fragments and a bottom
 * one of text fragments, each fed by its own FragmentPagerAdapter sized to NUM_PAGES. Touches on
 * either pager are also dispatched to the other so both scroll together, and the forwardingTouch
 * flag stops the echo back. A row of dot markers is built, one per page, with the first marked
 * selected, and each pager gets its own page-change listener. An OnboardingViewModel initialised
 * with AuthManager drives navigation through the OnboardingView callbacks, which start the login
 * or spin-station screen and finish this one.
 */
package ie.dalmetix.base.view.activity.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import co.AuthManager
import app.databinding2.OnboardingBaseBinding
import app.host.HostActivity
import ie.dalmetix.base.view.activity.authentication.LoginActivity
import ie.dalmetix.base.view.activity.choosespinstation.ChooseSpinStationActivity
import onboarding.OnboardingDotsPageListener
import onboarding.OnboardingPageListener
import app.onboarding.OnboardingFragment1
import app.onboarding.OnboardingFragment2
import app.onboarding.OnboardingFragment3
import app.onboarding.OnboardingFragment4
import app.onboarding.OnboardingFragment5
import app.onboarding.OnboardingTextFragment
import app.onboarding.OnboardingTextFragment1
import app.onboarding.OnboardingTextFragment2
import app.onboarding.OnboardingTextFragment3
import app.onboarding.OnboardingTextFragment4
import onboardingui.OnboardingView
import onboarding.OnboardingViewModel
import app.resources.DrawableIds
import app.resources.IdRes
import app.resources.LayoutIds

/**
 * This class will support the onboarding capabilities of multiple screen view pages
 */
open class OnboardingActivity : HostActivity(0), OnboardingView {

    lateinit var binding: OnboardingBaseBinding

    /**
     * One count is shared by both adapters and the dot loop, so the pagers and the markers agree
     * on the number of pages.
     */
    val numPages = NUM_PAGES

    private val pageListener = OnboardingDotsPageListener(this)
    private val textPageListener = OnboardingPageListener(this)

    /**
     * True while a touch is being dispatched to the other pager; it keeps forwarding from bouncing
     * back.
     */
    private var forwardingTouch = false

    /**
     * Dispatching to the target runs the target's own touch listener, which would forward straight
     * back; the flag turns that nested call into a no-op, so each event crosses only once.
     * Returning false leaves the source pager to handle the event itself, and the finally clears
     * the flag even if dispatch throws.
     */
    private fun forwardTouch(target: View, event: MotionEvent): Boolean {
        if (!forwardingTouch) {
            forwardingTouch = true
            try {
                target.dispatchTouchEvent(event)
            } finally {
                forwardingTouch = false
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // inflate the binding instance
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_onboarding)
        val vm: OnboardingViewModel = ViewModelProvider(this).get(OnboardingViewModel::class.java)

        vm.view = this

        vm.init(AuthManager)

        binding.lifecycleOwner = this

        //top viewpager
        val fragmentPagerAdapter = OnboardingFragmentAdapter(supportFragmentManager, numPages)

        binding.pgrOnboarding.setAdapter(fragmentPagerAdapter)

        binding.pgrOnboarding.addOnPageChangeListener(pageListener)

        //bottom view pager
        val textPagerAdapter = OnboardingTextAdapter(supportFragmentManager, numPages)

        binding.pgrOnboardingText.adapter = textPagerAdapter
        binding.pgrOnboardingText.addOnPageChangeListener(textPageListener)

        // each pager forwards its touches to the other so both move together
        binding.pgrOnboarding.viewPager.setOnTouchListener(View.OnTouchListener { _, event -> forwardTouch(binding.pgrOnboardingText, event) })
        binding.pgrOnboardingText.setOnTouchListener(View.OnTouchListener { _, event -> forwardTouch(binding.pgrOnboarding.viewPager, event) })

        // build one position marker per page
        val lytScrollIndicator = findViewById<LinearLayout>(IdRes.lytScrollIndicator)!!
        // Clears any markers already in the layout, so the row ends with exactly numPages dots.
        lytScrollIndicator.removeAllViews()

        for(i in 0 until numPages) {
            // Inflated with the row as parent for its layout params but not attached, then added
            // once its background is set.
            val view = layoutInflater.inflate(LayoutIds.scroll_indicator_circle, lytScrollIndicator, false)
            if (i == 0) {
                // first position is at selected state
                view.setBackgroundResource(DrawableIds.dot_selected)
            } else {
                view.setBackgroundResource(DrawableIds.dot_idle)
            }
            lytScrollIndicator.addView(view)
        }
    }

    override fun onClose() {
       // do nothing here
    }

    override fun showToastException(e: Exception) {
        Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
    }

    override fun launchSpinStationSelect() {
        startActivity(Intent(this, ChooseSpinStationActivity::class.java))
        // Finishing removes onboarding from the back stack, so back from the next screen does not
        // return here.
        finish()
    }

    override fun launchLoginActivity() {
        val loginIntent = Intent(this, LoginActivity::class.java)
        startActivity(loginIntent)
        finish()
    }

    override fun bindData(vm: OnboardingViewModel) {
        binding.setViewModel(vm)
    }

    /**
     * Supplies the fragments shown in the top onboarding pager.
     */
    class OnboardingFragmentAdapter(fm: FragmentManager, val pageCount: Int) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Positions 0 to 3 map to the first four fragments. Any other position falls to
         * OnboardingFragment5; with five pages that is only position 4, but a larger pageCount
         * would repeat that last page.
         */
        override fun getItem(position: Int): Fragment {
             when (position) {
                 PAGE_1 -> return OnboardingFragment1()
                 PAGE_2 -> return OnboardingFragment2()
                 PAGE_3 -> return OnboardingFragment3()
                 PAGE_4 -> return OnboardingFragment4()

                 else -> return OnboardingFragment5()
             }
        }
        override fun getCount(): Int {
            return pageCount
        }
    }
    /**
     * Supplies the bottom pager's text fragments page for page with the top adapter, and position
     * 4 gets OnboardingTextFragment. Only the current page's fragment is resumed; the rest stay at
     * most started.
     */
    class OnboardingTextAdapter(fm: FragmentManager, val pageCount: Int) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            when (position) {
                PAGE_1 -> return OnboardingTextFragment1()
                PAGE_2 -> return OnboardingTextFragment2()
                PAGE_3 -> return OnboardingTextFragment3()
                PAGE_4 -> return OnboardingTextFragment4()

                else -> return OnboardingTextFragment()
            }
        }
        override fun getCount(): Int {
            return pageCount
        }
    }
    /**
     * Page positions are zero-based. NUM_PAGES covers the four named pages plus the final page
     * that the adapters' else branch supplies.
     */
    companion object {
        const val NUM_PAGES: Int = 5
        const val PAGE_1: Int = 0
        const val PAGE_2: Int = 1
        const val PAGE_3: Int = 2
        const val PAGE_4: Int = 3
    }
}
