/*
 * Bundles the values ConsentManager passes to Didomi's initialize call, together with the
 * lifecycle manager it casts to find the current activity.
 */
package consent

import android.app.Application
import app.callbacks.AppController2
import app.consent.PlayerDefaults

class ConsentConfig(
    val appLifecycleManager: AppController2?,
    val applicationProvider: () -> Application?,
    val apiKey: String,
    val languageCode: String,
    val localConfigurationPath: String? = null,
    val remoteConfigurationUrl: String? = null,
    val disableRemoteConfig: Boolean = false,
    val providerId: String? = null,
    val noticeId: String? = null,
    val tvNoticeId: String? = null,
) : PlayerDefaults() {

    companion object {
        /**
         * Placeholder that ConsentManager uses until setConfig runs; it has no lifecycle manager.
         */
        var defaultConfig = ConsentConfig(null, { Application() }, "bob", "bob")
    }
}
