package ie.dalmetix.core.model.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Pair
import app.close.AppConfig
import callback.AudioAdvertCallback
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * Holds the content API's bearer token. getUserToken/refreshUserToken post the user's uid to the
 * token URL and keep the token the API answers with ({"data":{"token":...}}); the callback gets
 * an android.util.Pair of the HTTP status (-1 when nothing was sent or the call failed) and the
 * token, or null, on the main thread. The token is kept in the app's preferences so a restart
 * keeps the session.
 */
class Auth(private val config: AppConfig?, context: Context) {

    private val preferences = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    private val client = OkHttpClient()

    @Volatile
    private var token: String? = preferences.getString(KEY_TOKEN, null)

    fun getAuthorizationToken(): String? = token

    fun clearUserAuthorizationToken() {
        token = null
        preferences.edit().remove(KEY_TOKEN).apply()
    }

    fun getUserToken(uid: String?, callback: AudioAdvertCallback, url: String?) {
        requestToken(uid, callback, url)
    }

    fun refreshUserToken(uid: String?, callback: AudioAdvertCallback, url: String?) {
        requestToken(uid, callback, url)
    }

    private fun requestToken(uid: String?, callback: AudioAdvertCallback, url: String?) {
        if (url.isNullOrBlank() || uid.isNullOrBlank()) {
            deliver(callback, -1, null)
            return
        }
        val body = JSONObject().put("uid", uid).toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        val request = Request.Builder().url(url)
            .addHeader("Accept", "application/json")
            .post(body).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                deliver(callback, -1, null)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val newToken = if (it.isSuccessful) {
                        it.body?.string()?.let { text ->
                            runCatching {
                                JSONObject(text).optJSONObject("data")?.optString("token")
                            }.getOrNull()
                        }?.takeIf { t -> t.isNotEmpty() }
                    } else null
                    if (newToken != null) {
                        token = newToken
                        preferences.edit().putString(KEY_TOKEN, newToken).apply()
                    }
                    deliver(callback, it.code, newToken)
                }
            }
        })
    }

    private fun deliver(callback: AudioAdvertCallback, code: Int, token: String?) {
        Handler(Looper.getMainLooper()).post { callback.invoke(Pair(code, token)) }
    }

    companion object {
        private const val PREFS = "api_auth"
        private const val KEY_TOKEN = "user_token"
    }
}
