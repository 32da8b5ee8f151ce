/*
 * Holds one ad campaign read from JSON. After deserialization, gsonPostProcess turns the date
 * strings into epoch milliseconds and fills missing limits with defaults.
 */
package ads2

import app.time.toDate
import com.renvolia.framework.gson.GsonPostProcessor

/**
 * An ad campaign object as supplied by the campaign source
 *
 */

class AdCampaign : GsonPostProcessor {

    companion object {
        /**
         * Fallback for displayTime, used in gsonPostProcess when the source omits it.
         */
        const val DEFAULT_DISPLAY_TIME_SEC = 30L
    }

    var id: String? = null
    var startDate: String? = null
    var startDateMs: Long? = null
    var endDate: String? = null
    var endDateMs: Long? = null
    var displayTime: Long? = null
    var imageUrl: String? = null
    var audioUrl: String? = null
    var videoUrl: String? = null
    var linkUrl: String? = null
    var minimumAdGap: Long? = null
    var dailyThrottle: Long? = null

    override fun gsonPostProcess() {
        // A null date string becomes 0 here rather than staying null.
        startDateMs = (startDate?.let { toDate(it) }?.time ?: 0)
        endDateMs = (endDate?.let { toDate(it) }?.time ?: 0)
        // Missing throttle and gap default to Long.MAX_VALUE rather than zero.
        dailyThrottle = dailyThrottle ?: Long.MAX_VALUE
        displayTime = displayTime ?: DEFAULT_DISPLAY_TIME_SEC
        minimumAdGap = minimumAdGap ?: Long.MAX_VALUE
    }
}
