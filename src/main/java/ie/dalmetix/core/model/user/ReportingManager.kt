/*
 * Sends user activity, favourites, preferences, device and location data to the API as JSON
 * requests that carry a bearer token, and runs a repeating timer that reports listening progress.
 * The report methods build a JSONObject and hand it to post, patch, put or delete. Each of those
 * four builds an OkHttp request and passes it to sendRequest for asynchronous delivery, and sends
 * nothing when the token or a required argument is null. The progress timer shares state through
 * handler and currentProgressMs. init must run before startProgressTimerTask for the repeating
 * reports to be scheduled, and stopProgressTimerTask or clearDown cancels them.
 */
package ie.dalmetix.core.model.user

import android.content.Context
import android.location.Location
import android.os.Handler
import com.google.firebase.messaging.FirebaseMessaging
import com.renvolia.framework.player.Player
import app.config.AppSettings
import ie.dalmetix.core.model.analytics.BellaVexAnalytics
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.categories.CategoryItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.serendipity.SerendipityManager
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.stations.StationItem
import ie.dalmetix.core.model.streams.StreamItem
import java.io.IOException
import java.util.Locale
import app.log2.LogHelper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

object ReportingManager {

  /**
   * Content type attached to every request body built here, declaring the UTF-8 encoding the body
   * text is written in.
   */
  val JSON = "application/json; charset=utf-8".toMediaType()

  /**
   * Null until init() runs; while it is null, every postDelayed and removeCallbacks below is
   * skipped, so the progress timer never repeats.
   */
  var handler: Handler? = null
  /**
   * Elapsed listening time since startProgressTimerTask last reset it, advanced in 15000 ms steps
   * by the timer task.
   */
  var currentProgressMs : Long = 0

  /**
   * Cancels the pending progress tick but leaves currentProgressMs and the handler as they are.
   */
  fun clearDown() {
    handler?.removeCallbacks(onProgressTimerTask)
  }

  interface ResponseListener {
    fun onSuccess(response: Response)
    fun onFailure(response: Response)
  }

  /**
   * Nothing is sent when url or the authorization token is null, while a null json still sends a
   * DELETE with no body, as the favourite removal below uses.
   */
  fun delete(url: String?, json: JSONObject?) {
    LogHelper.debug(this, "delete()")
    url?.let {
      LogHelper.debug(this, "url: $url")
      val token = Api.getAuthorizationToken()
      token?.let {
        LogHelper.info(token, "token: Bearer <hidden>")
        if (json != null) {
          LogHelper.debug(token, "json: $json")
          val body: okhttp3.RequestBody = json.toString().toRequestBody(JSON)
          val builder = Request.Builder()
            .url(url)
            .addHeader("Authorization", "Bearer $token")
            .addHeader("Content-Type", "application/json")
            .delete(body)
          sendRequest(builder.build())
        } else {
          val builder = Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer $token")
                .addHeader("Content-Type", "application/json")
                .delete()
          sendRequest(builder.build())
        }
      }
    }
  }

  /**
   * Whole seconds by integer division, e.g. 29999 ms gives "29".
   */
  fun getProgressSecs(): String = (currentProgressMs / 1000).toString()

  /**
   * The no-argument Handler binds to the calling thread's Looper, so this must run on a thread
   * that has one, and the progress ticks then run on that thread.
   */
  fun init() {
    handler = Handler()
  }

  /**
   * The PATCH needs token, url and json all non-null, otherwise the call is dropped without a log;
   * an empty JSONObject still sends "{}".
   */
  fun patch(url: String?, json: JSONObject?) {
    LogHelper.debug(this, "patch()")
    val token = Api.getAuthorizationToken()
    token?.let {
      url?.let {
        json?.let {
          LogHelper.debug(token, "url: $url")
          LogHelper.debug(token, "json: $json")
          val body: okhttp3.RequestBody = json.toString().toRequestBody(JSON)
          val builder = Request.Builder()
              .url(url)
              .addHeader("Authorization", "Bearer $token")
              .addHeader("Content-Type", "application/json")
              .patch(body)
          sendRequest(builder.build())
        }
      }
    }
  }

  /**
   * Only POST passes a response callback through; onResponse is never invoked when url, token or
   * json is null, since no request is made.
   */
  fun post(url: String?, json: JSONObject?, onResponse: (Response?) -> Unit = {}) {
    LogHelper.debug(this, "post()")
    url?.let {
      val token = Api.getAuthorizationToken()
      token?.let {
        LogHelper.info(token, "token: Bearer <hidden>")
        json?.let {
          LogHelper.debug(token, "url: $url")
          LogHelper.debug(token, "json: $json")
          val body: okhttp3.RequestBody = json.toString().toRequestBody(JSON)
          val builder = Request.Builder()
              .url(url)
              .addHeader("Authorization", "Bearer $token")
              .addHeader("Content-Type", "application/json")
              .post(body)
          sendRequest(builder.build(), onResponse)
        }
      }
    }
  }

  /**
   * Follows the same null rules as post but offers no response callback.
   */
  fun put(url: String?, json: JSONObject?) {
    LogHelper.debug(this, "post()")
    url?.let {
      val token = Api.getAuthorizationToken()
      token?.let {
        LogHelper.info(token, "token: Bearer <hidden>")
        json?.let {
          LogHelper.debug(token, "url: $url")
          LogHelper.debug(token, "json: $json")
          val body: okhttp3.RequestBody = json.toString().toRequestBody(JSON)
          val builder = Request.Builder()
              .url(url)
              .addHeader("Authorization", "Bearer $token")
              .addHeader("Content-Type", "application/json")
              .put(body)
          sendRequest(builder.build())
        }
      }
    }
  }

  fun reportContact(contentId: Int, channel: String?) {
    LogHelper.debug(this, "reportContact()")
    reportShareContact("contact", contentId, channel)
  }

  /**
   * With a token, posts it to the device info endpoint and then hands it to
   * SerendipityManager.newToken.
   */
  fun reportDeviceInfo(context: Context, token: String?) {
    LogHelper.debug(this, "reportDeviceInfo($token)")
    token?.let {
      val info = JSONObject()
      try {
        info.put("token", token)
      } catch (e: Exception) {
        LogHelper.error(this, "Exception: ${e.message}")
        e.printStackTrace()
      }
      post(Api.getSaveDeviceInfoUrl(), info)
      SerendipityManager.newToken(context, token)
    }
          ?:let {
            // No token given: fetch the FCM token and report it once available
            FirebaseMessaging.getInstance().token.addOnSuccessListener { fcmToken ->
              LogHelper.debug(this, "fcmToken: $fcmToken")
              // Re-enters with the fetched token so that the posting branch above handles it.
              reportDeviceInfo(context, fcmToken)
            }
          }
  }

  /**
   * Adding a favourite PATCHes a one-item array, e.g.
   * {"favourites":[{"content_id":7,"content_type":"series"}]}; removal sends a body-less DELETE to
   * a URL built from the same type and id.
   */
  fun reportFavouriteInfo(favouriteItem: Any, isFavourite: Boolean) {
    LogHelper.debug(this, "reportFavouriteInfo()")
    val info = JSONObject()
    try {
      val favourites = JSONArray()
      val favouriteItem1 = JSONObject()
      // An unsupported item yields id -1 and type "Unknown", and these are still sent in either
      // branch.
      favouriteItem1.put("content_id", getFavouriteObjectId(favouriteItem))
      favouriteItem1.put("content_type", getFavouriteObjectType(favouriteItem))
      favourites.put(favouriteItem1)
      info.put("favourites", favourites)
      if(isFavourite){ patch(Api.getSaveFavouriteUrl(), info) }
      else delete(Api.getDeleteFavouriteUrl(getFavouriteObjectType(favouriteItem), getFavouriteObjectId(favouriteItem)),null)
    } catch (e: Exception) {
      LogHelper.error(this, "Exception: ${e.message}")
      e.printStackTrace()
    }
  }

  /**
   * Sends the newsletter choice together with AppSettings.apiParam under "station_app" as one
   * PATCH.
   */
  fun reportMarketingOptIn(newsLetterPreference: Boolean){
    val uri = Api.getMarketingOptInUrl()
    val json = JSONObject()
    json.put("newsletter", newsLetterPreference)
    json.put("station_app",  AppSettings.apiParam)
    patch(uri,json)
  }

  /**
   * Types without an id branch and null ids give -1.
   */
  private fun getFavouriteObjectId(favouriteObject: Any?): Int {
    when (favouriteObject){
      is CategoryItem -> {
        return favouriteObject.id ?: -1
      }
      is SeriesItem -> {
        return favouriteObject.id ?: -1
      }
      is StationItem -> {
        return favouriteObject.id ?: -1
      }
      is StreamItem -> {
        // streamId goes through its string form, so 42 or "42" gives 42, while a non-numeric value
        // or null gives -1.
        return favouriteObject.streamId.toString().toIntOrNull() ?: -1
      }
    }
    return -1
  }

  private fun getFavouriteObjectType(favouriteObject: Any?): String{
    // StreamItem is matched first; a value of none of the four types, including null, gives
    // "Unknown".
    when (favouriteObject){
      is StreamItem -> return "stream"
      is CategoryItem -> return "category"
      is SeriesItem -> return "series"
      is StationItem -> return "station"
    }
    return "Unknown"
  }

  /**
   * Always sends content_type "series" for the given item; the overload below takes any content
   * type and id.
   */
  fun reportNotificationPreference(seriesItem: SeriesItem, enabled: Boolean) {
    LogHelper.debug(this, "reportNotificationPreference()")
    val info = JSONObject()
    try {
      info.put("content_type", "series")
      info.put("content_id", seriesItem.id)
      info.put("enabled", enabled)
      patch(Api.getNotificationPreferenceUrl(), info)
    } catch (e: Exception) {
      LogHelper.error(this, "Exception: ${e.message}")
      e.printStackTrace()
    }
  }

  fun reportNotificationPreference(contentType: String, id: Int, enabled: Boolean) {
    LogHelper.debug(this, "reportNotificationPreference()")
    val info = JSONObject()
    try {
      info.put("content_type", contentType)
      info.put("content_id", id)
      info.put("enabled", enabled)
      patch(Api.getNotificationPreferenceUrl(), info)
    } catch (e: Exception) {
      LogHelper.error(this, "Exception: ${e.message}")
      e.printStackTrace()
    }
  }

  /**
   * A negative contentId, e.g. -1, leaves content_id out of the body, so only screen_type is sent.
   */
  fun reportScreenView(screenType: String?, contentId: Int) {
    LogHelper.debug(this, "reportScreenView()")
    val info = JSONObject()
    try {
      info.put("screen_type", screenType)
      if (contentId >= 0) info.put("content_id", contentId)
      post(Api.getScreenAccessUrl(), info)
    } catch (e: Exception) {
      LogHelper.error(this, "Exception: ${e.message}")
      e.printStackTrace()
    }
  }

  /**
   * Unlike the Int overload, content_id is put whatever its value.
   */
  fun reportScreenView(screenType: String?, contentId: String) {
    LogHelper.debug(this, "reportScreenView()")
    val info = JSONObject()
    try {
      info.put("screen_type", screenType)
      info.put("content_id", contentId)
      post(Api.getScreenAccessUrl(), info)
    } catch (e: Exception) {
      LogHelper.error(this, "Exception: ${e.message}")
      e.printStackTrace()
    }
  }

  fun reportShare(contentId: Int, channel: String?) {
    LogHelper.debug(this, "reportShare()")
    reportShareContact("share", contentId, channel)
  }

  /**
   * Coordinates are optional: with a null lastLocation only device_type and network_type are
   * posted.
   */
  fun reportTransientInfo(lastLocation: Location?) {
    LogHelper.debug(this, "reportTransientInfo()")
    val info = JSONObject()
    lastLocation?.let {
      try {
        info.put("last_location_lat", lastLocation.latitude.toString())
        info.put("last_location_lng", lastLocation.longitude.toString())
      } catch (e: Exception) {
        LogHelper.error(this, "Exception: ${e.message}")
        e.printStackTrace()
        // If the coordinates cannot be stored, the method returns before anything is posted.
        return
      }
    }
    try {
      info.put("device_type", "android")
      // The network type from BellaVexAnalytics is lowercased using the device's default locale.
      info.put("network_type", BellaVexAnalytics.cellWifi.lowercase(Locale.getDefault()))
      post(Api.getUpdateTransientInfoUrl(), info)
    } catch (e: Exception) {
      LogHelper.error(this, "Exception: ${e.message}")
      e.printStackTrace()
    }
  }

  /**
   * Posts an empty JSON object; the request itself is the whole report.
   */
  fun reportUpdateFreeListen() {
    patch(Api.getUserFreeListens(), JSONObject())
  }

  /**
   * Shared by reportShare and reportContact, which differ only in the event value; content_type is
   * always "show", and with org.json a null event or channel removes that key instead of storing
   * null.
   */
  private fun reportShareContact(event: String?, contentId: Int, channel: String?) {
    val info = JSONObject()
    try {
      info.put("event", event)
      info.put("content_type", "show")
      info.put("content_id", contentId)
      info.put("channel", channel)
      post(Api.getShareContactUrl(), info)
    } catch (e: Exception) {
      LogHelper.error(this, "Exception: ${e.message}")
      e.printStackTrace()
    }
  }

  /**
   * Every report includes position_seconds; content_type and content_id are added only when the
   * player's current service is a PodcastItem or StreamItem.
   */
  private fun reportNowListeningInfo(position: Int) {
    LogHelper.debug(this, "reportNowListeningInfo()")
    val info = JSONObject()
    try {
      val currentService = Player.currentService
      currentService?.let {
        when (currentService) {
          is PodcastItem -> {
            info.put("content_type", "podcast")
            info.put("content_id", currentService.id)
          }
          is StreamItem -> {
            info.put("content_type", "stream")
            info.put("content_id", currentService.streamId)
          }
        }
      }
      info.put("position_seconds", position)
      patch(Api.getSaveNowListeningInfoUrl(), info)
    } catch (e: Exception) {
      LogHelper.error(this, "Exception: ${e.message}")
      e.printStackTrace()
    }
  }

  /**
   * The request is enqueued so it runs off the calling thread, and onResponse runs on an OkHttp
   * worker thread.
   */
  fun sendRequest(request: Request, onResponse: (Response?) -> Unit = {}) {
    LogHelper.debug(this, "sendRequest()")
    // A new OkHttpClient is built for each request.
    val client = OkHttpClient()
    val call = client.newCall(request)
    call.enqueue(object : Callback {
      override fun onFailure(call: Call, e: IOException) {
        LogHelper.error(this, "onFailure()")
        LogHelper.error(this, "Exception: ${e.message}")
        e.printStackTrace()
        // On a network failure the callback receives null.
        onResponse.invoke(null)
      }
      override fun onResponse(call: Call, response: Response) {
        LogHelper.debug(this, "onResponse()")
        try {
          // Non-2xx responses also reach onResponse, so callers must check isSuccessful
          // themselves.
          if (response.isSuccessful) {
            LogHelper.debug(this, "response: $response")
            LogHelper.debug(this, response.body.toString())
            onResponse.invoke(response)
          } else {
            LogHelper.error(this, "response: $response")
            onResponse.invoke(response)
          }
        } catch (e: Exception) {
          LogHelper.error(this, "Exception: ${e.message}")
          // An exception while handling the response also gives the callback null.
          onResponse.invoke(null)
        } finally {
          // The response is closed once the callback returns, so the callback must read any body
          // before returning.
          response.close()
        }
      }
    })
  }

  // Reports the listening position every 15 seconds while the timer runs
  private val onProgressTimerTask: Runnable = Runnable {
    // Each tick adds the interval before reporting, so the first tick reports 15 seconds and the
    // second 30.
    currentProgressMs += 15000
    reportNowListeningInfo((currentProgressMs / 1000).toInt())
    // Reposts itself, so the chain continues until removeCallbacks cancels it.
    handler?.postDelayed(onProgressTimerTask, 15000)
  }

  /**
   * Reports position 0 at once, removes any pending tick so two chains never run together, then
   * schedules the first tick 15000 ms later; after 45 seconds the ticks have reported 15, 30 and
   * 45.
   */
  fun startProgressTimerTask() {
    currentProgressMs = 0
    reportNowListeningInfo((currentProgressMs / 1000).toInt())
    handler?.removeCallbacks(onProgressTimerTask)
    handler?.postDelayed(onProgressTimerTask, 15000)
  }

  /**
   * Cancels further ticks; currentProgressMs keeps its last value, so getProgressSecs still
   * returns it.
   */
  fun stopProgressTimerTask() {
    LogHelper.debug(this, "stopProgressTimerTask()")
    handler?.removeCallbacks(onProgressTimerTask)
  }
}
