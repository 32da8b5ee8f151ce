/*
 * Builds the splash screen from its data-binding layout, records any launching URI as a deep link,
 * and runs IntroStarter on either side of creating LaunchViewModel. The activity registers itself
 * as the view model's view, so the start-up drives it back through the OnboardingView callbacks
 * below. The view model's initBranch runs on every start and reinitBranch on each new intent, and
 * each exit route finishes this activity.
 */
package ie.dalmetix.base.view.activity.intro

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.activity2.BaseActivity
import app.databinding2.ActivityIntroBinding
import app.intro.IntroStarter
import app.launch.LaunchViewModel
import app.launch.OnboardingView
import app.lifecycle.ActivityLifecycleTracker
import app.resources.LayoutIds
import co.AuthManager
import consent.ConsentManager
import ie.dalmetix.base.view.activity.home.MainActivity
import ie.dalmetix.base.view.activity.onboarding.OnboardingActivity
import ie.dalmetix.core.model.deeplink.DeepLinkManager
import ie.dalmetix.core.model.location.BellavexLocationManager

/**
 * The launcher: shows the splash while LaunchViewModel runs the start-up (location, app set-up,
 * consent), then opens onboarding, home or the sign-in screens as it decides.
 */
class IntroActivity : BaseActivity(0), OnboardingView {

    lateinit var binding: ActivityIntroBinding
    internal lateinit var viewModel: LaunchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_intro)
        binding.lifecycleOwner = this
        // a deep link that opened the app is kept for the home screen to route
        intent?.data?.let {
            ActivityLifecycleTracker.setAppLaunchUri(it)
            DeepLinkManager.externalLink.value = DeepLinkManager.parseLink(it, false)
        }

        IntroStarter(this, 1).run()
        viewModel = ViewModelProvider(this)[LaunchViewModel::class.java]
        // Gives the view model this activity as its OnboardingView, the target of the callbacks
        // below.
        viewModel.view = this
        IntroStarter(this, 0).run()
    }

    override fun onStart() {
        super.onStart()
        viewModel.initBranch(this, intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later reads of intent, such as initBranch in the next
        // onStart, see the newest link rather than the one that launched the activity.
        setIntent(intent)
        viewModel.reinitBranch(this, intent)
    }

    override fun bindData(data: ViewModel) {
        // The cast throws if any other ViewModel type is bound.
        binding.viewModel = data as LaunchViewModel
    }

    override fun showConsent() {
        ConsentManager.showConsentManager()
    }

    override fun showToastException(e: Exception) {
        Toast.makeText(this, e.message, Toast.LENGTH_LONG).show()
    }

    override fun launchHome() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing drops the splash from the back stack, so Back does not return to it;
        // launchOnboarding and startLoginProcess do the same.
        finish()
    }

    override fun startLoginProcess() {
        AuthManager.startLoginProcess(true)
        finish()
    }

    override fun launchOnboarding() {
        startActivity(Intent(this, OnboardingActivity::class.java))
        finish()
    }

    override fun finishLogin() {
        AuthManager.loginProcessComplete()
        // Login is marked complete before home opens, and launchHome then finishes this activity.
        launchHome()
    }

    override fun requestLocation() {
        BellavexLocationManager.requestCurrentLocation(this)
    }

    override fun grantConsent() {
        // consent is settled: the rest of the start-up runs behind the spinner
        binding.prgLoading.visibility = View.VISIBLE
    }
}
