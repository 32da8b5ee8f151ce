package com.obleno.core.retry

import app.core.HttpRequest
import app.macro.FireTracker
import app.retry.RetryTask
import com.ad.core.utils.phone.RequestResult

/**
 * Result callback of a fired tracking URL. A request that failed for want of a network is kept in
 * [FireTracker.requestFailMap] and retried from the main thread after [FireTracker]'s backoff;
 * otherwise [callback] runs at once.
 */
internal class NoInternetRetryLambda(
    private val urlString: String,
    private val callback: (() -> Unit)?
) : (HttpRequest, RequestResult) -> Unit {

    override fun invoke(request: HttpRequest, result: RequestResult) {
        if (FireTracker.failedWithNoInternet(result)) {
            val task = RetryTask(request, 0, callback?.let { done -> { _: Any?, _: Any? -> done() } })
            FireTracker.requestFailMap[request] = task
            FireTracker.mainHandler.postDelayed(task, task, FireTracker.exponentialBackoffTimeDelay(0))
        } else {
            callback?.invoke()
        }
    }
}
