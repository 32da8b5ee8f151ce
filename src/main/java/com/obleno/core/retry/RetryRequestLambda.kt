package com.obleno.core.retry

import app.core.HttpRequest
import app.macro.FireTracker
import app.retry.RetryTask
import com.ad.core.utils.phone.RequestResult

/**
 * Result callback of a retried tracking request: still no network, it counts the failure and is
 * rescheduled after a doubled delay; otherwise it leaves [FireTracker.requestFailMap] and the
 * task's callback gets the request and its result.
 */
internal class RetryRequestLambda(private val task: RetryTask) : (HttpRequest, RequestResult) -> Unit {

    override fun invoke(request: HttpRequest, result: RequestResult) {
        if (FireTracker.failedWithNoInternet(result)) {
            task.fails += 1
            FireTracker.mainHandler.postDelayed(task, task, FireTracker.exponentialBackoffTimeDelay(task.fails))
        } else {
            FireTracker.requestFailMap.remove(request)
            task.callback?.invoke(request, result)
        }
    }
}
