package ie.dalmetix.core.model.serendipity

import android.content.Context
import app.analytics4.AnalyticEventType
import app.analytics4.AnalyticPlaceHolder
import co.AuthManager
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.AnalyticsModel
import com.norrilor.serendipity.internal.storage.PreferenceStore
import com.norrilor.serendipity.internal.storage.database.AnalyticsDatabase
import events.AnalyticsEvent2
import java.net.URLEncoder
import java.util.TimeZone

/**
 * The app's link to the audience SDK: analytics events are stored in the SDK's analytics store
 * (which its upload sends on), the messaging token and the user's state go to its preference
 * store, and the audience codes it has worked out are handed to the stream URLs as segments.
 */
object SerendipityManager {

    private const val CLOUD_MESSAGING_TOKEN = "CLOUD_MESSAGING_TOKEN"
    private const val CLIENT_USER_ID = "CLIENT_USER_ID"
    private val AUDIENCE_CODES = listOf(
        "LOCATION_USER_ACORN_CODE",
        "HOME_HAUNT_USER_ACORN_CODE",
        "CLUSTER_USER_ACORN_CODE",
        "IP_USER_ACORN_CODE",
    )

    fun init(context: Context) {
        PreferenceStore(context)
    }

    fun pushEvent(
        context: Context,
        eventType: AnalyticEventType,
        values: HashMap<AnalyticPlaceHolder, String>,
        mappedParams: HashMap<String, String>
    ) {
        val now = System.currentTimeMillis()
        val model = AnalyticsModel(eventType.eventName, now.toString(), HashMap<String, Any>(mappedParams))
        AnalyticsDatabase(context).insert(AnalyticsEvent2(model, now, TimeZone.getDefault().getOffset(now).toLong()))
    }

    fun newToken(context: Context, token: String) {
        val store = PreferenceStore(context)
        store.preferences.edit().putString(CLOUD_MESSAGING_TOKEN, token).apply()
        store.resetTokenSent()
    }

    /** Keeps the signed-in user's id (none when signed out) for the SDK's next upload. */
    fun updateUserAnalytics(context: Context) {
        val userId = runCatching { AuthManager.getUser().uid }.getOrNull()
        PreferenceStore(context).preferences.edit().putString(CLIENT_USER_ID, userId).apply()
    }

    /** "&aw_0_1st.segments=<codes>" for the audience codes known, or "" when there are none. */
    fun getSegmentsParameterEncoded(context: Context): String {
        val preferences = PreferenceStore(context).preferences
        val codes = AUDIENCE_CODES.map { preferences.getInt(it, -1) }.filter { it >= 0 }.distinct()
        if (codes.isEmpty()) return ""
        return "&aw_0_1st.segments=" + URLEncoder.encode(codes.joinToString(","), "UTF-8")
    }
}
