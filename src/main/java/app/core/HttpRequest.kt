/*
 * Holds the parameters of one HTTP call and runs it in one of three ways. Two are callback-based
 * tasks launched on the main dispatcher; the third is a suspending fetch on a chosen dispatcher
 * that returns the RequestResult directly.
 */
package app.core

import com.ad.core.utils.phone.AsyncUrlDataFetch
import com.ad.core.utils.phone.RequestResult
import com.ad.core.utils.phone.SyncUrlDataFetch
import com.ad.core.utils.phone.UrlDataRequestTask
import com.obleno.common.Utils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * It is an internal HTTP request handler class.
 */
class HttpRequest @JvmOverloads constructor(
    val urlString: String,
    val httpMethod: Utils.HttpMethodEnum = Utils.HttpMethodEnum.GET,
    val headers: Map<String, String>? = null,
    val body: ByteArray? = null,
    val timeout: Int? = 1000 * 60
) {
    /**
     * Keeps only the most recently launched job, so after two execute calls cancel can reach only
     * the second one.
     */
    private var job: Job? = null

    fun cancel() {
        job?.cancel()
    }

    /**
     * The task is launched on the main dispatcher and reports the request and its result through
     * the callback.
     */
    fun execute(callBack: ((HttpRequest, RequestResult) -> Unit)? = null) {
        job = CoroutineScope(Dispatchers.Main).launch {
            UrlDataRequestTask(this@HttpRequest, callBack).run()
        }
    }

    fun executeForApiResponse(callBack: ApiResponseCallback? = null) {
        job = CoroutineScope(Dispatchers.Main).launch {
            AsyncUrlDataFetch(this@HttpRequest, callBack).fetch()
        }
    }

    /**
     * The work here is not stored in job, so cancel has no effect on it; cancellation instead
     * follows the caller's coroutine.
     */
    suspend fun executeSuspendingCall(dispatcher: CoroutineDispatcher = Dispatchers.Default): RequestResult = withContext(dispatcher) {
        SyncUrlDataFetch(this@HttpRequest).fetch()
    }
}
