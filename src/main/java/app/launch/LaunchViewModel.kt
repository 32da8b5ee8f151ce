/*
 * Coordinates app launch by combining the location-permission outcome, app startup, consent and
 * deep links, then telling the attached OnboardingView to show onboarding, home or login. init
 * stores the dependencies, registers for location events and asks the view to request location. A
 * permission grant or denial starts AppManager.startup with a StartupCallbackHandler, whose
 * success paths set appInitialised and call initConsent. Consent events then lead to launchNext,
 * which acts only when both flags are true. Branch callbacks put deep links into
 * DeepLinkManager.externalLink independently of this sequence, and onCleared reports the launch
 * source to analytics.
 */
package app.launch

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import app.base3.BaseViewModel
import app.log2.LogHelper
import app.resources.AppInitializer
import app.resources.AppManager
import app.resources.StringResourceIds
import app.auth5.AuthPresenterBase as AuthManager2
import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.base.consent.AIMConsentEvent
import com.renvolia.framework.base.location.AIMLocationEvent
import com.renvolia.framework.core.Core
import com.renvolia.framework.location.LocationManager2
import com.renvolia.framework.player.Player
import consent.ConsentManager
import ie.dalmetix.base.model.startup.StartupHelper.StartupCallback
import ie.dalmetix.base.model.startup.StartupHelper.StartupCallback.Status
import ie.dalmetix.core.model.analytics.BellaVexAnalytics
import ie.dalmetix.core.model.deeplink.DeepLinkManager
import ie.dalmetix.core.model.location.BellavexLocationManager
import ie.dalmetix.core.model.strings.StringRepo
import io.branch.referral.Branch
import io.didomi.sdk.Didomi
import location.LocationListener
import app.analytics4.newEvent
import users.User2

internal class LaunchViewModel : BaseViewModel(), LocationListener {

    // variables
    private val stationLink: Uri = Uri.parse("bellavex://stations/77")
    private var core: Core? = null
    private var app: AppManager? = null
    private var player: Player? = null
    private var preferences: SharedPreferences? = null
    var user: User2? = null
    /**
     * Must be assigned by init before launchNext runs; otherwise reading auth throws
     * UninitializedPropertyAccessException.
     */
    lateinit var auth: AuthManager2
    var forceSignIn: Boolean = false
    var provider: String = "firebase"

    /**
     * This flag and appInitialised must both be true before launchNext does anything. This one is
     * set by either permission outcome; appInitialised is set by the startup callbacks.
     */
    var locationPermissionChecked = false
    var appInitialised = false

    /**
     * Ensures onboarding is launched at most once per view-model instance, even though several
     * listeners call launchNext.
     */
    private var onboardingLaunched = false

    /**
     * Written by StartupCallbackHandler before it calls back into this class, so launchNext can
     * read ALREADY_INITIALISED when deciding where an unverified user goes.
     */
    var startupStatus: StartupCallback.Status? = null

    /**
     * Constructed with this instance so that consent events route back into checkConsent and
     * launchNext. It is registered with ConsentManager in initConsent.
     */
    private val consentListener: ConsentEventHandler  = ConsentEventHandler(launcher = this)

    private val didomiListener: DidomiEventListener = DidomiEventListener(launcher = this)

    fun initBranch(activity: Activity, intent: Intent) {
        LogHelper.debug(this, "initBranch()")
        // The cast selects the universal-object overload of BranchCallback, so the deep-link path
        // is read from content metadata. withData passes the launching intent's URI to the
        // session.
        val branchBuilder = Branch.sessionBuilder(activity).withCallback(BranchCallback(launcher = this) as Branch.BranchUniversalReferralInitListener)

        branchBuilder.withData(intent.data)
        branchBuilder.init()
    }

    /**
     * reinit Branch when the intent asks for a new session
     */
    fun reinitBranch(activity: Activity, intent: Intent?) {
        LogHelper.debug(this, "reinitBranch()")
        // A re-init happens only when the extra is present and true; a missing extra reads as
        // false and is skipped.
        if (intent != null && intent.hasExtra("branch_force_new_session") && intent.getBooleanExtra("branch_force_new_session", false)) {
            // Here the cast selects the params-form callback, so the path comes straight from the
            // referring JSON.
            val thisBranchBuilder = Branch.sessionBuilder(activity).withCallback(BranchCallback(launcher = this) as Branch.BranchReferralInitListener)
            thisBranchBuilder.reInit()
        }
    }

    fun handleDeepLink(deepLink: String?) {
        LogHelper.debug(this, "getBranchDeepLink(" + deepLink + ")")
        // process any deeplinks
        if (deepLink != null) {
            LogHelper.debug(this, "deepLink: " + StringRepo.get(StringResourceIds.deep_link_branch_scheme) + "://" + deepLink)

            DeepLinkManager.externalLink.value = DeepLinkManager.parseLink(
                Uri.parse(StringRepo.get(StringResourceIds.deep_link_branch_scheme) + "://" + deepLink),
                false
            )
            LogHelper.debug(this, "External Link set: " + DeepLinkManager.externalLink.value)

        }
    }

    /**
     * Handle LocationEvent
     * @param evt - LocationEvent
     */
    override fun locationEventReceived(evt: AIMLocationEvent) {
        LogHelper.debug(this, "locationEventReceived(${evt.event.name})")
        when (evt.event) {
            AIMLocationEvent.LocationEventType.UPDATED -> LogHelper.debug(this, "Location: ${evt.location}")
            AIMLocationEvent.LocationEventType.REQUEST_FAILED -> LogHelper.debug(this, "Request Failed")
            AIMLocationEvent.LocationEventType.PERMISSION_GRANTED -> {
                LogHelper.debug(this, "Permission Granted")
                // Location updates now go to BellavexLocationManager instead of this model.
                LocationManager2.removeLocationListener(this)
                LocationManager2.addLocationListener(BellavexLocationManager)
                // once we have the location, we can complete the startup
                locationPermissionChecked = true
                // Startup runs only if init has already stored core and player; otherwise this
                // event starts nothing.
                if (core != null && player != null) {
                    if (app != null) {
                        app!!.startup(StartupCallbackHandler(this, preferences), core!!, player!!)
                    } else {
                        LogHelper.debug(this, "Startup failed app instance == null")
                    }
                }
            }
            // A denial still marks the check as done, so a missing location never blocks the
            // launch; it simply skips the listener hand-off.
            AIMLocationEvent.LocationEventType.PERMISSION_DENIED -> {
                LogHelper.debug(this, "Permission Denied")
                LocationManager2.removeLocationListener(this)
                locationPermissionChecked = true
                if (core != null && player != null) {
                    if (app != null) {
                        app!!.startup(StartupCallbackHandler(this, preferences), core!!, player!!)
                    } else {
                        LogHelper.debug(this, "Startup failed app instance == null")
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Unlike onAppInitialised, this path does not increment the launch counter.
     */
    fun onAppAlreadyInitialised() {
        appInitialised = true
        initConsent()
    }

    fun onAppInitialised(preferences: SharedPreferences?) {
        // increment app launches
        if (preferences != null) {
            // The absent key defaults to 0, so the first launch stores 1. A stored value of 4
            // becomes 5. apply writes asynchronously.
            val launches = preferences.getLong("app_launches", 0) + 1
            val editor = preferences.edit()
            editor.putLong("app_launches", launches)
            editor.apply()
        }
        appInitialised = true
        initConsent()
    }

    /**
     * Initialise the ConsentManager
     */
    fun initConsent() {
        LogHelper.debug(this, "initConsent()")
        val consentManager = ConsentManager
        LogHelper.debug(this, consentManager.getConsentInitState().name)

        // If the consent manager is already initialised, the code goes straight to launchNext.
        // Otherwise it initialises the manager and registers consentListener, so the later INIT
        // event reaches checkConsent.
        when (consentManager.getConsentInitState()) {
            AIMConsentEvent.ConsentInitState.INITIALISED -> launchNext()
            else -> {
                LogHelper.debug(this, "Initialise the Didomi SDK...")
                consentManager.init()
                consentManager.addConsentEventListener(consentListener)
            }
        }
    }

    /**
     * Show the consent manager if consent is required, otherwise carry on launching
     */
    fun checkConsent() {
        LogHelper.debug(this, "checkConsent()")
        val consentManager = ConsentManager

        LogHelper.debug(this, "Didomi.getInstance().isInitialized(): ${Didomi.getInstance().isInitialized()}")
        // Any exception from the consent queries falls through to launchNext, so the launch still
        // proceeds when those queries fail.
        try {
            LogHelper.debug(this, "shouldConsentBeCollected(): " + consentManager.isConsentRequired())
            LogHelper.debug(this, "getConsentString(): " + consentManager.getConsentString())
            if (consentManager.isConsentRequired()) {
                consentManager.showConsentManager()
            } else {
                LogHelper.debug(this, "Didomi consent already granted. Skipping...")
                val view: OnboardingView? = getView() as OnboardingView?
                view?.grantConsent()
                launchNext()
            }
        } catch (e: Exception) {
            LogHelper.error(this, "Exception: ${e.message}")
            launchNext()
        }
    }

    /**
     * Launch the next screen
     */
    fun launchNext() {
        LogHelper.debug(this, "launchNext()")
        // For the home and login branches, each qualifying call repeats the navigation; only the
        // onboarding branch is guarded by onboardingLaunched.
        if (locationPermissionChecked && appInitialised && !onboardingLaunched) {
            if (showOnboarding) {
                LogHelper.debug(this, "Start Onboarding Activity")
                // prevent trying to launch onboarding more than once
                onboardingLaunched = true
                launchOnboarding()
            }

            else {
                // Checks run in this order: a "firebase" provider goes home; a user who is logged
                // in but not verified goes home only if startup reported ALREADY_INITIALISED,
                // otherwise to login; a verified user goes home; anyone else goes to login.
                if (auth.user.provider == "firebase") {
                    LogHelper.debug(this, "Anonmyous bellavex launching bellavex login")
                    launchHome()
                } else if (auth.isLoggedInButNotVerified()) {
                    if (startupStatus == Status.ALREADY_INITIALISED) {
                        launchHome()
                    } else {
                        val view: OnboardingView? = getView() as OnboardingView?
                        view?.startLoginProcess()
                    }
                } else if (auth.isLoggedInAndVerified()) {
                    LogHelper.debug(this, "Start Home Activity")
                    launchHome()
                }
                else {
                    // not logged in, so start the login process
                    val view: OnboardingView? = getView() as OnboardingView?
                    view?.startLoginProcess()
                }

            }


        }
    }

    /**
     * A missing "OnboardingShown" key counts as true, so onboarding is shown. If either the
     * AppInitializer instance or its settings are null, the result is false.
     */
    val showOnboarding: Boolean
        get() {
            val settings = AppInitializer.instance?.appSettings
            return settings?.getBoolean("OnboardingShown", true) ?: false
        }

    /**
     * Launch the onboarding screen
     */
    fun launchOnboarding() {
        LogHelper.debug(this, "launchOnboarding()")
        val view: OnboardingView? = getView() as OnboardingView?
        if (view != null) {
            view.launchOnboarding()
        }
    }

    /**
     * Launch the home screen
     */
    fun launchHome() {
        LogHelper.debug(this, "launchHome()")
        val view: OnboardingView? = getView() as OnboardingView?
        if (view != null) {
            view.launchHome()
        }
    }

    /**
     * Init the LaunchViewModel
     */
    fun init(
            app: AppManager?,
            core: Core = Core,
            player: Player,
            preferences: SharedPreferences?,
            auth: AuthManager2,
            forceSignIn: Boolean
    ) {
        // Fields are stored before location is requested, because the permission outcome reads
        // core, player, app and preferences to start startup.
        this.player = player
        this.core = core
        this.app = app
        this.preferences = preferences
        this.forceSignIn = forceSignIn
        this.auth = auth
        this.user = auth.user
        // The listener is registered before requestLocation so that the permission result reaches
        // locationEventReceived.
        LocationManager2.addLocationListener(this)
        // request to check the location
        val view: OnboardingView? = getView() as OnboardingView?
        if (view != null) {
            view.requestLocation()
        }
        // bind the data to the ui now it is prepared
        val launchView = getView() as OnboardingView?
        launchView?.bindData(this)
    }

    override fun onCleared() {
        val analyticEvent = Analytics.newEvent(BellaVexAnalytics.Event.APP_LAUNCH)
        // The source is "Push" when DeepLinkManager holds a link and "Launch" otherwise; when a
        // link is present, a second event also carries the link's string form.
        val source = if (DeepLinkManager.hasLink()) "Push" else "Launch"
        analyticEvent.putValue(BellaVexAnalytics.PlaceHolder.SOURCE, source)
        Analytics.sendAnalyticEvent(analyticEvent)

        if (DeepLinkManager.hasLink()) {
            val pushLaunchEvent = Analytics.newEvent(BellaVexAnalytics.Event.APP_LAUNCH_FROM_PUSH)
            pushLaunchEvent.putValue(BellaVexAnalytics.PlaceHolder.PUSH_LINK, DeepLinkManager.externalLink.value.toString())
            Analytics.sendAnalyticEvent(pushLaunchEvent)
        }

    }

}
