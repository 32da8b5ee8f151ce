package app.config

import android.content.Context
import app.log2.LogHelper

/**
 * Keeps the Firebase messaging token [AppSettings.init] fetches, under
 * [AppConstants.SETTINGS_FCM_TOKEN] in the app settings.
 */
fun Context.onGetToken(token: String) {
    LogHelper.debug(this, "FCM token received")
    AppSettings.settings?.edit()?.putString(AppConstants.SETTINGS_FCM_TOKEN, token)?.apply()
}
