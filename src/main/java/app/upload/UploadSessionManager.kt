/*
 * Keeps the shared queue of upload sessions, the retry settings and the HTTP headers that the
 * retry task reads. setup stores the context that isOnline needs, and addSession turns a batch of
 * events into one queued JSON upload. updateRunner starts the retry loop, which then reposts
 * itself on the main-thread handler. cleanup stops that loop and cancels running jobs, but it
 * leaves the sessions queued.
 */
package app.upload

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import app.ads.player.AppContextHolder
import com.ad.core.podcast.internal.model.RadAudioSessionModel
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.core.podcast.internal.rad.db.EventModel
import com.squareup.moshi.Moshi
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.TypeIntrinsics

internal object UploadSessionManager {

    var appContext: Context? = null

    /**
     * A copy-on-write list lets the retry task loop over sessions while addSession appends,
     * without a concurrent modification error.
     */
    val uploadSessions  = CopyOnWriteArrayList<UploadSession>()

    val redirectCount: Int = 3

    /**
     * Base of the exponential retry delay in seconds: retry n waits 10^n seconds after the last
     * attempt.
     */
    val retryTimePeriodBase: Int = 10

    val retryCount: Int = 3

    var httpHeaders: Map<String,Any> = mapOf("X-RAD-Version" to "3.4")

    /**
     * Tied to the main looper, so each retry pass runs on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())
    internal val uploadRunner = UploadRetryTask()

    /**
     * Returns true only when the active network has Wi-Fi, cellular or ethernet transport; a null
     * context or no active network gives false.
     */
    fun isOnline(context: Context?): Boolean {
        if (context == null) return false
        val connectivityManager =context.getSystemService(ConnectivityManager::class.java) ?: return false
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.apply {
            when {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> return true
                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> return true
                hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> return true
            }
        }
        return false
    }

    fun addSession(trackingUrl: String, listEvents: List<EventModel>) {
        // rad-events with the same sessionId and the same top level params are grouped by their sessionId
        // with an array of events ---> events:[] , and not separately by sessionId
        val model = RadAudioSessionModel(mutableListOf())
        listEvents.forEach { event ->
            val topLevelEventParameters = event.topLevelParamsToMap()
            var addEvent = true
            // Each existing entry's top-level params are rebuilt so they can be compared with the
            // event's, leaving out sessionId and events.
            for (mapAudioSession in model.audioSessions) {
                val topLevel = mutableMapOf<String, Any?>()
                var sessionId = ""
                for (key in mapAudioSession.keys) {
                    if (key == "sessionId") {
                        sessionId = mapAudioSession[key].toString()
                        continue
                    }
                    if (key != "events" ) {
                        // Keys with null values are left out of the comparison map.
                        mapAudioSession[key]?.apply {
                            topLevel[key] = mapAudioSession[key]
                        }
                    }
                }
                // the first session with the same sessionId and top level params receives the event
                if (sessionId == event.sessionId && topLevelEventParameters == topLevel) {
                    val events = mapAudioSession["events"]
                    // If events is not a mutable list, the event is not added here, and addEvent
                    // stays true, so a new entry is created for it.
                    if (events is MutableList<*>) {
                        (TypeIntrinsics.asMutableList(events) as MutableList<Any?>).add(event.toMap())
                        addEvent = false
                    }
                    break
                }
            }
            if (addEvent ) {
                var audioSessionMap = mutableMapOf<String, Any?>()
                audioSessionMap["sessionId"] = event.sessionId
                topLevelEventParameters.forEach {
                    audioSessionMap[it.key] = it.value
                }
                audioSessionMap["events"] = mutableListOf(event.toMap())
                (model.audioSessions as MutableList<Map<String, Any?>>).add(audioSessionMap)
            }
        }
        val moshi = Moshi.Builder().build()
        // The grouped model is serialized once, and this JSON string is the body uploaded on every
        // retry.
        val content = moshi.adapter(RadAudioSessionModel::class.java).toJson(model)
        val listEventsId = listEvents.map{ it.id }
        // Seconds, the same unit the retry task uses. With retryCount 0 the first try is due 1
        // second later.
        val now = System.currentTimeMillis() / 1000L
        val uploadSession = UploadSession(trackingUrl,0, now,content,listEventsId,null)
        // Adding a session does not start the retry loop; updateRunner has to be called for that.
        uploadSessions.add(uploadSession)
    }

    fun cleanup() {
        handler.removeCallbacks(uploadRunner)
        for (uploadSession in uploadSessions) {
            uploadSession.job?.cancel()
        }
    }

    fun setup(context: Context, httpHeaders: Map<String,Any>) {
        appContext = context.applicationContext
        // An empty header map keeps the headers already set.
        if(!httpHeaders.isNullOrEmpty()) {
            // The caller's headers are added after the default, so a caller's X-RAD-Version
            // replaces 3.4.
            this.httpHeaders = mapOf("X-RAD-Version" to "3.4").plus(httpHeaders)
        }
    }

    fun updateRunner() {
        // Runs one pass at once on the calling thread; later passes go through the handler.
        uploadRunner.run()
    }

    fun logAnalytics(trackingUrl: String, count: Int, status: String) {
        val parameters: MutableMap<String, Any> = mutableMapOf()
        parameters["status"] = status
        parameters["url"] = trackingUrl
        parameters["count"] = count
        val event = AnalyticsEvent("rad-events-bundle-received-status", "RAD", AnalyticsCollector.Level.INFO, parameters)
        // Nothing is logged when no analytics manager is set.
        AppContextHolder.analyticsManager?.log(event)
    }
}
