/*
 * Reads a status header from the reply to an AFR request and logs the request through
 * logAfrRequest or logAfrRequestError. It then forwards either the original result or an AFR SDK
 * error to the wrapped callback.
 */
package com.obleno.core.streamcallbacks

import com.ad.core.utils.phone.RequestResult
import com.obleno.common.SDKError
import com.obleno.core.streaming.OblenoAdStreamManager
import app.core.HttpRequest
import reporting.CoreSingleton

class AfrResponseCallback(
    private val streamManager: OblenoAdStreamManager,
    private val requestKey: String,
    private val zoneId: String,
    private val callback: (RequestResult<Pair<String, Map<String, List<String>>>, Error>) -> Unit,
): (HttpRequest, RequestResult<Pair<String, Map<String, List<String>>>, Error>) -> Unit {
    override fun invoke(request: HttpRequest, resultIO: RequestResult<Pair<String, Map<String, List<String>>>, Error>) {
        val result = resultIO.success
        val headers = result?.second
        val statusCode = headers?.get("X-ObleNo-Banner-Status-Code")

        // A missing body, header map or status header is handled like status 0: the request is
        // logged and the original result, possibly a failure, is passed through unchanged.
        if (result == null || headers == null || statusCode == null) {
            streamManager.logAfrRequest(requestKey, zoneId, streamManager.adManager)
            return callback.invoke(resultIO)
        }

        // Only the first value of the header is read.
        val status = Integer.parseInt(statusCode[0])
        // The parsed status travels with the error logs as the statusCode property. For example, a
        // header value of "3" logs statusCode 3 and falls to the unknown-error branch.
        val props = mapOf("statusCode" to status)

        when (status) {
            0 -> { // No error
                streamManager.logAfrRequest(requestKey, zoneId, streamManager.adManager)
                return callback.invoke(resultIO)
            }
            1 -> { // Companion size mismatch
                CoreSingleton.errorReporter.errorOnAfrRequest(Error("Companion size mismatch"))
                streamManager.logAfrRequestError(requestKey, zoneId, streamManager.adManager, props)
                return callback.invoke(RequestResult.Failure(SDKError.buildSdkError(SDKError.SDKErrorCode.AFR_ERROR)))
            }
            else -> {
                CoreSingleton.errorReporter.errorOnAfrRequest(Error("Companion unknown error - error code: $status"))
                streamManager.logAfrRequestError(requestKey, zoneId, streamManager.adManager, props)
                return callback.invoke(RequestResult.Failure(SDKError.buildSdkError(SDKError.SDKErrorCode.AFR_ERROR)))
            }
        }
    }
}
