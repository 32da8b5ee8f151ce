/*
 * Runs each fetch as an HttpRequest that is added to a locked set before it executes; the
 * request's result handler receives this queue along with the caller's callback, and cancelAll
 * cancels whatever the set holds at that moment.
 */
package fetcher

import app.core.HttpRequest
import com.ad.core.macro.MacroContext
import com.ad.core.macro.internal.replaceMacros
import com.ad.core.utils.phone.RequestResult
import com.obleno.common.SDKError
import com.obleno.core.callback.TaskResultHandler

/**
 * The ad request's fetches, each an [HttpRequest] run on its own, kept until it answers so that
 * [cancelAll] can stop those still running.
 */
class TaskQueue : FetcherManager {

    /**
     * Every read and write of this set locks on the set itself.
     */
    private val running = mutableSetOf<HttpRequest>()

    override fun fetch(url: String, timeout: Double, callback: (RequestResult) -> Unit) {
        // The timeout turns from seconds into milliseconds: 2.5 becomes 2500, and anything under a
        // millisecond is truncated.
        start(HttpRequest(url, timeout = (timeout * 1000).toInt()), callback)
    }

    override fun eventFetch(url: String, macroContext: MacroContext?, callback: ((RequestResult) -> Unit)?) {
        start(HttpRequest(url.replaceMacros(macroContext))) { callback?.invoke(it) }
    }

    private fun start(request: HttpRequest, callback: (RequestResult) -> Unit) {
        synchronized(running) { running.add(request) }
        request.execute(TaskResultHandler(this, callback))
    }

    fun removeTask(request: HttpRequest) {
        synchronized(running) { running.remove(request) }
    }

    override fun cancelAll() {
        // Cancels a copy taken under the lock, so removeTask can change the set while these
        // requests are being cancelled.
        synchronized(running) { running.toList() }.forEach { it.cancel() }
    }
}
