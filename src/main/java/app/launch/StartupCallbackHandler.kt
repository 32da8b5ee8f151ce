/*
 * Passes the AppManager startup result on to LaunchViewModel. It records the status first, then
 * calls onAppInitialised or onAppAlreadyInitialised; both of these set appInitialised and move on
 * to initConsent. Any other status is only logged as a warning, so appInitialised stays false and
 * launchNext never proceeds.
 */
package app.launch

import android.content.SharedPreferences
import app.log2.LogHelper
import ie.dalmetix.base.model.startup.StartupHelper.StartupCallback
import ie.dalmetix.base.model.startup.StartupHelper.StartupCallback.Status

internal class StartupCallbackHandler(
        private val launcher: LaunchViewModel,
        private val preferences: SharedPreferences?
) : StartupCallback {

    override fun onCompleteWithStatus(status: Status) {
        // The status is stored before branching so that launchNext, reached through initConsent,
        // already sees it.
        launcher.startupStatus = status
        when (status) {
            Status.STATUS_INITIALISED -> {
                LogHelper.info(this, "App initialisation successful")
                launcher.onAppInitialised(preferences)
            }

            Status.ALREADY_INITIALISED -> {
                LogHelper.info(this, "App was already initialised")
                launcher.onAppAlreadyInitialised()
            }

            else -> LogHelper.warn(this, "There was a problem initialising the app")
        }
    }
}
