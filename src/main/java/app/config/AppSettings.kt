package app.config

import android.content.Context
import android.content.SharedPreferences
import app.res2.StringIds
import app.log2.LogHelper
import co.AuthManager
import com.google.firebase.messaging.FirebaseMessaging
import com.renvolia.framework.core.Core
import ie.dalmetix.core.model.user.BellavexUser
import xml.XmlConfig

/**
 * Settings management
 */
object AppSettings {

    /**
     * Stays null until init runs, so apiParam falls back to the configured value before then.
     */
    var settings: SharedPreferences? = null
        private set
    var application: Context? = null
        private set

    // Configuration
    val isStationApp: Boolean
        get() = (Core.appConfig as XmlConfig?)?.getValue("misc", "isBrandApp").toBoolean()
    /**
     * Falls back to "bellavex" when there is no config or the "apiStationAppParam" key is absent.
     */
    private fun getConfiguredApiParam() =
        (Core.appConfig as XmlConfig?)?.getValue("misc", "apiStationAppParam")
            ?: "bellavex"
    val isSpinApp: Boolean
        get() = (getConfiguredApiParam() == "spin-1038")
    val rootStation: Int?
        get() = (Core.appConfig as XmlConfig?)?.getValue("misc", "rootStation")?.toIntOrNull()
    /**
     * Brand apps always use apiParam; otherwise the signed-in user's stationApp wins, and apiParam
     * is used when there is no user or it is null.
     */
    val stationAppParam: String
        get() {
            // No user required as this is a brand app
            if (isStationApp) {
                return apiParam
            }

            // first look up the same param in the user, else return the default api param
            return (AuthManager.getUser() as? BellavexUser)?.stationApp ?: apiParam
        }
    val apiParam: String
        get() {
            // Spin apps prefer the "SpinAPIID" preference, defaulting to "spin-1038"; others
            // always use the configured param.
            return if (isSpinApp) {
                settings?.getString("SpinAPIID", "spin-1038")
                    ?: getConfiguredApiParam()
            } else {
                getConfiguredApiParam()
            }
        }

    /**
     * Must run before anything reads settings or application.
     */
    fun init(
        context: Context,
        appSettings: SharedPreferences
    ) {
        this.settings = appSettings
        this.application = context

        // Fetch the Firebase messaging token
        FirebaseMessaging.getInstance()
            .token
            .addOnSuccessListener(context::onGetToken)

        // Log the Google sign in web client id
        LogHelper.debug(this, "Google Sign in web client id: ${context.resources.getString(StringIds.web_client_id)}")
    }
}
