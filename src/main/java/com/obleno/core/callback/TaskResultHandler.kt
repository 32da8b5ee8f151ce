package com.obleno.core.callback

import app.core.HttpRequest
import com.ad.core.utils.phone.RequestResult
import fetcher.TaskQueue

// Removes the finished task from the queue, then passes its result on.
class TaskResultHandler(
    private val taskQueue: TaskQueue,
    private val onResult: (RequestResult) -> Unit
) : (HttpRequest, RequestResult) -> Unit {

    /**
     * The task leaves the queue before its result is handed on, so the handler sees it already
     * removed.
     */
    override fun invoke(t: HttpRequest, result: RequestResult) {
        taskQueue.removeTask(t)
        onResult(result)
    }
}
