/*
 * Runnable that reruns an HttpRequest, handing it a RetryRequestLambda built around this task.
 */
package app.retry

import app.core.HttpRequest
import com.obleno.core.retry.RetryRequestLambda

internal class RetryTask(val urlDataTask: HttpRequest, var fails: Int, val callback: ((Any?, Any?) -> Unit)?) : Runnable {
    override fun run() {
        urlDataTask.execute(RetryRequestLambda(this))
    }
}
