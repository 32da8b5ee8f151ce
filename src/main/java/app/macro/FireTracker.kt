/*
 * Fires tracking URLs as GET requests, optionally replacing macros first with a context given
 * directly or taken from an ad manager. Both macro-expanding overloads end in
 * fireWithoutMacroExpansion, which adds a User-Agent header when one is configured and runs the
 * request with a NoInternetRetryLambda carrying the callback. The object holds shared state: a map
 * from failed requests to retry tasks, a lock and a main-looper handler. cleanup tears that state
 * down and reinit rebuilds it.
 */
package app.macro

import ad.playback.SdkConfig
import ad.player.events.AdManager
import android.os.Handler
import android.os.Looper
import ad.manager.AdManager as AdManagerImpl
import app.ads.ExtendedAdManager
import app.core.HttpRequest
import app.podcast.download.AdTracker
import app.retry.RetryTask
import com.ad.core.macro.MacroContext
import com.ad.core.macro.internal.replaceMacros
import com.ad.core.utils.phone.RequestResult
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.core.retry.NoInternetRetryLambda
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.pow

object FireTracker {

    private var fireLock: ReentrantLock = ReentrantLock()
    /**
     * Each failed request maps to its retry task. cleanup cancels the keys and removes the values
     * from mainHandler.
     */
    internal var requestFailMap = mutableMapOf<HttpRequest, RetryTask>()
    internal var mainHandler: Handler = Handler(Looper.getMainLooper())

    // true when the request failed because of an unknown host, a timeout or an interruption
    internal fun failedWithNoInternet(result: RequestResult): Boolean {
        if (result is RequestResult.Failure) {
            // A failure that is not an SDKError casts to null and counts as not a connectivity
            // failure, as does any Success.
            val sdkError = result.failure as? SDKError
            if (sdkError != null && (sdkError.sdkErrorCode == SDKError.SDKErrorCode.UNKNOWN_HOST
                        || sdkError.sdkErrorCode == SDKError.SDKErrorCode.REQUEST_TIMEOUT
                        || sdkError.sdkErrorCode == SDKError.SDKErrorCode.REQUEST_INTERRUPTED)) {
                return true
            }
        }
        return false
    }

    fun cleanup() {
        // Requests are cancelled and pending handler work is dropped before the map is cleared.
        // removeCallbacksAndMessages removes only posts whose token is that task.
        requestFailMap.keys.forEach { request -> request.cancel() }
        requestFailMap.values.forEach { runnable ->
            mainHandler.removeCallbacksAndMessages(runnable)
        }
        fireLock.lock()
        requestFailMap.clear()
        fireLock.unlock()
    }

    internal fun exponentialBackoffTimeDelay(attempt: Int) : Long {
        // Doubles per attempt: attempt 0 gives 1000, attempt 1 gives 2000 and attempt 3 gives 8 *
        // 1000 = 8000.
        return (2.0.pow(attempt) * 1000).toLong()
    }

    internal fun reinit() {
        // cleanup must run first so the old requests and callbacks are cancelled through the old
        // objects before they are replaced.
        cleanup()
        requestFailMap = mutableMapOf()
        fireLock = ReentrantLock()
        mainHandler = Handler(Looper.getMainLooper())
    }

    fun fireWithoutMacroExpansion(urlString: String, callback: (() -> Unit)? = null) {
        // set user-agent
        val additionalHeaders = SdkConfig.userAgent?.let { userAgent -> mapOf("User-Agent" to userAgent) }

        val request = HttpRequest(urlString, Utils.HttpMethodEnum.GET, additionalHeaders, null, null)

        // execute the request
        request.execute(NoInternetRetryLambda(urlString, callback))

    }

    fun fireWithMacroExpansion(urlString: String, macroContext: MacroContext?, callback: (() -> Unit)? = null){

        val replacedUrlString = urlString.replaceMacros(macroContext)
        fireWithoutMacroExpansion(replacedUrlString, callback)

    }

    fun fireWithMacroExpansion(urlString: String, adManager: AdManager?, newMacroContext: MacroContext?, callback: (() -> Unit)? = null) {

        // Only these three manager types supply a context. Any other type, or null, leaves
        // macroContext null.
        val macroContext = when(adManager) {
            is AdManagerImpl -> adManager.currentMacroContext
            is ExtendedAdManager -> adManager.currentMacroContext
            is AdTracker -> adManager.currentMacroContext
            else -> null
        }

        // The manager's context is updated in place. If no manager context exists, newMacroContext
        // is discarded.
        newMacroContext?.let { macroContext?.updateContext(newMacroContext) }
        fireWithMacroExpansion(urlString,macroContext,callback)

    }
}
