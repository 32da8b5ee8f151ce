/*
 * Keeps process-wide SDK settings in a singleton: the application context from setMainContext, a
 * foreground flag, an analytics router, and a user agent chosen by setUserAgentType. Call
 * setMainContext first; without it, context throws and setUserAgentType only logs critically.
 */
package ad.playback

import android.content.Context
import android.webkit.WebSettings
import com.obleno.common.log.LogType
import analytics.AnalyticsRouter
import logging.Logger

object SdkConfig {
    private var appContext: Context? = null
    var userAgent: String? = null
        private set
    var analytics: AnalyticsRouter? = null
    internal var inForeground = false

    val context: Context
        get() = appContext ?: throw IllegalArgumentException("Context required! Have you initialized the SDK in this process?")

    val nullableContext: Context?
        get() = appContext

    fun isInForeground(): Boolean = inForeground

    fun setIsInForeground(inForeground: Boolean) {
        this.inForeground = inForeground
    }

    private fun loadUserAgent(context: Context) {
        try {
            // If this throws, userAgent keeps its previous value and the exception is only logged.
            userAgent = WebSettings.getDefaultUserAgent(context)
        } catch (e: Exception) {
            Logger.log(LogType.e, "WebSettings", "exception $e")
        }
    }

    fun setMainContext(context: Context?) {
        // Keeps only the application-wide context, not the caller's; passing null clears it.
        this.appContext = context?.applicationContext
    }

    fun setUserAgentType(type: String?, appInfo: String? = null) {
        when (type) {
            // A null type loads the WebView default user agent.
            null -> appContext?.let { loadUserAgent(it) } ?: run {
                Logger.logCritical("Context required when you set user agent! Have you initialized the SDK ?")
            }
            "standard" -> userAgent = null
            "webWithAppInfo" -> {
                // Logs as well when the context is set but no app info was given
                appContext?.let { ctx ->
                    loadUserAgent(ctx)
                    appInfo?.let {
                        // Appends a space and appInfo to the loaded default agent.
                        userAgent += " $it"
                    }
                } ?: run {
                    Logger.logCritical("Context required when you set user agent! Have you initialized the SDK ?")
                }
            }
            else -> appContext?.let { loadUserAgent(it) } ?: run {
                Logger.logCritical("Context required when you set user agent! Have you initialized the SDK ?")
            }
        }
    }
}
