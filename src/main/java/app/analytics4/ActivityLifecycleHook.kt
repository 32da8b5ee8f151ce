package app.analytics4

import com.renvolia.framework.base.analytics.AIMAnalyticEvent

/**
 * A screen (or the app) that adds its own values to the analytic events sent while it is shown.
 */
interface ActivityLifecycleHook {
    fun addValuesForEvent(event: AIMAnalyticEvent)
}
