/*
 * Decides once, at construction, whether the app should run, from values in an AppConfig checked
 * against the device and the installed build. Four checks run in a fixed order: a global disable
 * flag, a minimum Android API, a minimum app version code, and a device model list. Each match
 * overwrites reason, so when several match, the last one wins. For example, a blacklisted model on
 * too old an API reports DEVICE_MODEL. The context is held weakly; if it has been collected, the
 * message falls back to an empty string but the scope is still set.
 */
package com.renvolia.framework.core.appdisabled

import android.content.Context
import android.os.Build
import app.buildconfig.AppVersionInfo
import app.close.AppConfig
import app.log2.LogHelper
import com.renvolia.framework.core.StringResourceIds
import java.lang.ref.WeakReference

class AppDisabledChecker(val config: AppConfig, contextWr: WeakReference<Context>) {

    /**
     * Derived from reason rather than stored, so the two can never disagree.
     */
    val isAppDisabled: Boolean
        get() = reason != null

    /**
     * Stays null when no check matches; only the init block writes it.
     */
    var reason: DisabledReason? = null
        private set

    init {

        // Check app isn't blocked

        config.getValue("app", "disabled")?.let {
            // Kotlin's toBoolean() is true only for "true" in any letter case, so a value such as
            // "yes" or "1" leaves the app enabled.
            if (it.toBoolean()) {
                reason = DisabledReason(
                    scope = DisabledReason.Scope.ALL_DEVICES,
                    reason = contextWr.get()
                        ?.getString(StringResourceIds.app_disabled_dialog_error_text)
                        ?: ""
                )
            }
        }

        // Check Android versions

        if (config.hasValue("app", "minAndroidAPI")) {
            try {
                // A value that does not parse as an Int, such as "abc" or one beyond Int range,
                // throws NumberFormatException; it is caught below and this check is skipped.
                val apiVersion =
                    config.getValue("app", "minAndroidAPI")
                        ?.toInt()

                if (apiVersion != null) {
                    // Example: minAndroidAPI "26" on a device with SDK_INT 24 gives 26 > 24, so
                    // the app is disabled for API_VERSION; on SDK_INT 26 it stays enabled.
                    if (apiVersion > Build.VERSION.SDK_INT) {
                        reason = DisabledReason(
                            scope = DisabledReason.Scope.API_VERSION,
                            reason = contextWr.get()
                                ?.getString(StringResourceIds.app_disabled_for_device_dialog_error_text)
                                ?: ""
                        )
                    }
                } else {
                    LogHelper.w(this, "Minimum Android API is null")
                }
            } catch (e: NumberFormatException) {
                LogHelper.w(this, e, "Could not establish minimum Android API")
            }
        }

        // Check app version

        if (config.hasValue("app", "minAppVersionCode")) {
            try {
                val appVersionCode = config
                    .getValue("app", "minAppVersionCode")
                    ?.toInt()

                // API 28 and up expose longVersionCode; older releases only have the int
                // versionCode, which is widened so both branches yield a Long.
                val versionCode: Long? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    contextWr.get()?.let { AppVersionInfo.getPackageInfo(it)?.longVersionCode }
                } else {
                    contextWr.get()?.let { AppVersionInfo.getPackageInfo(it)?.versionCode?.toLong() }
                }

                // If either side is missing, for example because the context was collected, the
                // check logs and leaves reason unchanged.
                if (appVersionCode != null && versionCode != null) {
                    // Example: minAppVersionCode "120" with an installed version code of 115
                    // disables the app; 120 or above passes.
                    if (appVersionCode > versionCode) {
                        reason = DisabledReason(
                            scope = DisabledReason.Scope.APP_VERSION_CODE,
                            reason = contextWr.get()
                                ?.getString(StringResourceIds.app_disabled_for_app_version_dialog_error_text)
                                ?: ""
                        )
                    }
                } else {
                    LogHelper.w(
                        this,
                        "Minimum app version code is null or version code could not be determined"
                    )
                }
            } catch (e: NumberFormatException) {
                LogHelper.w(this, e, "Could not establish minimum app version code")
            }
        }

        // Check device blacklist

        if (config.hasElement("device_blacklist")) {
            // The model check applies only when a device_blacklist element exists and its device
            // entries contain Build.MODEL.
            if (config.getArray(
                    "device_blacklist",
                    "device"
                ).contains(Build.MODEL)
            ) {
                // It reuses the same message as the API check, so the two are told apart only by
                // scope.
                reason = DisabledReason(
                    scope = DisabledReason.Scope.DEVICE_MODEL,
                    reason = contextWr.get()?.getString(
                        StringResourceIds.app_disabled_for_device_dialog_error_text
                    ) ?: ""
                )
            }
        }
    }
}
