package analytics

import android.os.Build
import ad.playback.SdkConfig
import java.util.UUID

/**
 * Parameters every SDK analytics event carries.
 */
object AnalyticsDefaults {
    /** One id per process run, to tell the events of one run apart. */
    private val runId: String = UUID.randomUUID().toString()

    @JvmStatic
    fun defaultAnalyticsParams(): MutableMap<String, Any?> {
        val params = LinkedHashMap<String, Any?>()
        params["runId"] = runId
        params["timestamp"] = System.currentTimeMillis()
        params["osVersion"] = Build.VERSION.RELEASE
        params["deviceModel"] = Build.MODEL
        params["foreground"] = SdkConfig.isInForeground()
        return params
    }
}
