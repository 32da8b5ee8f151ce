/*
 * Holds the app context, the core and player configs from AppInitializer, and the shared
 * "settings_app" preferences. Construction caches three fonts and initialises AppSettings. The two
 * config setters read sections of a parsed AppConfig. The Obleno setter replaces the IP player on
 * the shared router, and the Didomi setter installs consent config on two consent managers. Obleno
 * settings reference app.consent2.ConsentManager, the object the Didomi setter configures.
 * `startup` sets sign-in and Firebase auth, and passes control to StartupHelper only from the auth
 * completion callback.
 */
package app.resources

import android.content.Context
import android.content.SharedPreferences
import app.obleno.OblenoConfig
import app.obleno.OblenoSettings
import app.close.AppConfig
import app.close.AppConfigManager
import app.config.AppSettings
import app.lifecycle.ActivityLifecycleTracker
import app.log2.LogHelper
import app.player.BearerPlayer
import app.typeface.TypefaceCache
import app.auth5.AsyncCompleteCallback
import com.renvolia.framework.authentication.provider.firebase.AuthProviderFirebase
import com.renvolia.framework.authentication.provider.firebase.FirebaseAuthConfig
import com.renvolia.framework.base.player.AIMPlayer
import com.renvolia.framework.core.CoreConfig
import com.renvolia.framework.player.PlayerConfig
import consent.ConsentConfig
import ie.dalmetix.base.model.startup.StartupHelper
import ie.dalmetix.base.model.login.LoginRepo
import ie.dalmetix.base.view.activity.authentication.loginsignup.LoginSignupActivity
import auth3.AuthFacade
import android.app.Application
import ie.dalmetix.core.model.authentication.AuthDBBellavexProvider
import ie.dalmetix.core.model.authentication.BellavexAuthUserFactory
import ie.dalmetix.core.model.authentication.BellavexAuthUserManager

class AppManager(
    val context: Context,
    var coreConfig: CoreConfig,
    var playerConfig: PlayerConfig
) {

    /**
     * Private-mode preferences file, opened once per AppManager and handed to AppSettings in
     * `init`.
     */
    val appSettings: SharedPreferences = context.getSharedPreferences("settings_app", Context.MODE_PRIVATE)
    /**
     * One helper per manager; `startup` reaches it only from the Firebase callback.
     */
    val startupHelper = StartupHelper()

    var initialised = false // default to false

    /**
     * Filled in step with `termsAndPrivacyLinks` in the same order, so entry 0 of each belongs to
     * terms and entry 1 to privacy.
     */
    var termsAndPrivacyPlaceholders = mutableListOf<String>()
    var termsAndPrivacyLinks = mutableListOf<String>()

    init {
        LogHelper.d(this@AppManager, "app instance created")

        termsAndPrivacyLinks.add("https://www.google.co.uk")
        termsAndPrivacyLinks.add("https://www.google.co.uk")

        termsAndPrivacyPlaceholders.add("Terms & Conditions")
        termsAndPrivacyPlaceholders.add("Privacy Policy")

        // Font names come from string resources, so the cache is keyed by whatever those resources
        // hold when the manager is built.
        TypefaceCache.addTypeface(context, context.getString(app.base.R.string.font_bold))
        TypefaceCache.addTypeface(context, context.getString(app.base.R.string.font_regular))
        TypefaceCache.addTypeface(context, context.getString(app.base.R.string.font_medium))

        AppSettings.init(context, appSettings)
    }
    /**
     * Resolves through the stored context's resources; an unknown id throws
     * Resources.NotFoundException.
     */
    fun getString(stringId: Int): String {
        return context.resources.getString(stringId)
    }

    fun setOblenoConfig(appConfig: AppConfig?) {
        var oblenoAppNameSpace = ""
        var oblenoAppChannel = ""
        // Without an "obleno" element the player router is left untouched and no Obleno provider
        // is installed; missing individual keys inside the element become empty strings.
        if (appConfig != null && appConfig.hasElement("obleno")) {
            oblenoAppNameSpace = appConfig.getValue("obleno", "oblenoInstallationId") ?: ""
            oblenoAppChannel = appConfig.getValue("obleno", "oblenoPlayerId") ?: ""
        } else {
            LogHelper.d(this@AppManager, "No Obleno config set")
            return
        }
        // Builds a new BearerPlayer with its own fresh player config, distinct from the one
        // AppInitializer made. The Obleno wrapper uses it as its IP provider.
        val oblenoHelper = OblenoConfig(
            OblenoSettings(
                installationId = oblenoAppNameSpace,
                playerId = oblenoAppChannel,
                playerProviderIP = BearerPlayer(
                    config = app.player.PlayerConfig()
                ),
                appLifecycleManager = ActivityLifecycleTracker,
                applicationId = context.packageName,
                consentManager = app.consent2.ConsentManager
            )
        )
        // Mutates the router inside the shared `playerConfig`. Every later IP stream goes through
        // the Obleno wrapper in place of the bearer player set at construction.
        playerConfig.apply {
            playerProviderRouter.apply {
                setIpStreamingPlayerProvider(oblenoHelper)
            }
        }
    }

    /**
     * Unlike Obleno, a null config or a missing "didomi" key does not return early. The consent
     * config is still installed, with an empty API key.
     */
    fun setDidomiConfig(appConfig: AppConfig?) {
        val didomiAppKey = appConfig?.getValue("didomi", "apiKey") ?: ""
        val consentConfig = ConsentConfig(
            appLifecycleManager = ActivityLifecycleTracker,
            applicationProvider = { context.applicationContext as Application },
            apiKey = didomiAppKey,
            languageCode = "en"
        )
        consent.ConsentManager.config = consentConfig
        // The app-level manager is configured with the framework `consent.ConsentManager` as its
        // provider, so it must follow the line above that gives that manager its config.
        app.consent2.ConsentManager.config = app.consent2.ConsentConfig(
            provider = consent.ConsentManager
        )
    }

    /**
     * Returns before startup is done: `startupCallback` fires only after Firebase reports
     * completion, and never if it doesn't.
     */
    fun startup(startupCallback: StartupHelper.StartupCallback, core: AppConfigManager<*>, player: AIMPlayer) {
        // the sign-in presenters over the Firebase provider, which is set up next (its user manager)
        setSignInConfig(context)
        AuthProviderFirebase.setConfig(
            FirebaseAuthConfig(
                ActivityLifecycleTracker,
                dbProvider = AuthDBBellavexProvider,
                userManagerType = BellavexAuthUserManager,
                userFactory = BellavexAuthUserFactory.INSTANCE
            ),
            object : AsyncCompleteCallback {
                override fun onAsyncComplete(value: Any?) {
                    LogHelper.d(this@AppManager, "init() authProvider:isAnonymous - IGNORE", value.toString())
                    // The value passed in is only logged; startup goes on whatever it is,
                    // including null.
                    startupHelper.startup(startupCallback, core, player, this@AppManager)
                }

            }
        )
    }

    companion object {
        /** Sets the sign-in presenters (over the Firebase provider) and the sign-in screens' facade over them, with the profile form's gender choices. */
        fun setSignInConfig(context: Context) {
            // The home activity is given as a lambda, so LoginRepo is asked only when it is
            // needed, while the email verification class is read once here.
            co.AuthManager.setConfig(
                co.AuthConfig(
                    authenticationProvider = AuthProviderFirebase,
                    homeActivityClass = { LoginRepo.homeActivityClass() },
                    emailVerificationActivityClass = LoginRepo.emailVerificationActivityClass,
                    loginSignUpActivityClass = LoginSignupActivity::class.java
                )
            )
            // Three gender choices: two fixed English labels and a localized "none" string, plus a
            // localized hint for the form.
            AuthFacade.setConfig(auth3.AuthConfig(co.AuthManager,
                listOf("Female", "Male", context.getString(StringResourceIds.login_gender_none)),
                context.getString(StringResourceIds.login_gender_hint)))
        }
    }
}
