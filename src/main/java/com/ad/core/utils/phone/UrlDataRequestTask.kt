/*
 * Runs an HttpRequest through SynchronousUrlDataTask on Dispatchers.IO and passes the request with
 * its RequestResult to the optional callback. The method, URL and each header are logged first.
 * Exceptions from the call become a Failure whose SDK error code depends on the exception type, so
 * the callback gets failures instead of the caller seeing a throw.
 */
package com.ad.core.utils.phone

import app.core.HttpRequest
import com.obleno.common.SDKError
import com.obleno.common.exceptions.Not2xxHTTPStatusCodeException
import com.obleno.common.log.LogType
import java.io.IOException
import java.io.InterruptedIOException
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

class UrlDataRequestTask(private val request: HttpRequest, private val callback: ((HttpRequest, RequestResult) -> Unit)?) {
	private val tag = "URLDataTask"

	suspend fun run() {
		Logger.log(LogType.v,tag, "httpMethod: ${request.httpMethod} , url: ${request.urlString}")
		request.headers?.let {
			it.entries.forEach { header ->
				Logger.log(LogType.v,tag, "url: ${request.urlString}, Header: ${header.key} -> ${header.value}")
			}
		}
		var result: RequestResult
		try {
			// Exceptions thrown inside withContext resurface here and reach the catches below.
			result = withContext(Dispatchers.IO){SynchronousUrlDataTask(request).run()}
		} catch (exception: MalformedURLException) {
			val error = SDKError.SDKErrorCode.MALFORMED_URL
			Logger.log(LogType.e,tag, "$error")
			result = RequestResult.Failure(failure = SDKError.buildSdkError(code = error))
		} catch (exception: SocketTimeoutException) {
			// SocketTimeoutException extends InterruptedIOException, so this catch must stay above
			// that one or timeouts would map to REQUEST_CANCELED.
			val error = SDKError.SDKErrorCode.REQUEST_TIMEOUT
			Logger.log(LogType.e,tag, "$error")
			result = RequestResult.Failure(failure = SDKError.buildSdkError(code = error))
		} catch (exception: UnknownHostException) {
			val error = SDKError.SDKErrorCode.UNKNOWN_HOST
			Logger.log(LogType.e,tag, "$error")
			result = RequestResult.Failure(failure = SDKError.buildSdkError(code = error))
		} catch (exception: InterruptedIOException) {
			val error = SDKError.SDKErrorCode.REQUEST_CANCELED
			Logger.log(LogType.e,tag, "$error")
			result = RequestResult.Failure(failure = SDKError.buildSdkError(code = error))
		} catch (exception: CancellationException) {
			// On the JVM coroutine cancellation throws this type, so a cancelled coroutine also
			// ends in a Failure passed to the callback.
			val error = SDKError.SDKErrorCode.REQUEST_CANCELED
			Logger.log(LogType.e,tag, "$error")
			result = RequestResult.Failure(failure = SDKError.buildSdkError(code = error))
		} catch (exception: IOException) {
			// Remaining IOExceptions land here; the more specific IO catches must stay above it.
			val error = SDKError.SDKErrorCode.REQUEST_INTERRUPTED
			Logger.log(LogType.e,tag, "$error")
			result = RequestResult.Failure(failure = SDKError.buildSdkError(code = error))
		} catch (exception: Not2xxHTTPStatusCodeException) {
			val error: SDKError.SDKErrorCode
			// Only 403 gets its own code; a 404 or 500, for example, maps to
			// RESPONSE_HTTP_STATUS_CODE_NOT_HANDLED.
			if (exception.httpStatusCode == 403) {
				error = SDKError.SDKErrorCode.RESPONSE_403_FORBIDDEN
			} else {
				error = SDKError.SDKErrorCode.RESPONSE_HTTP_STATUS_CODE_NOT_HANDLED
			}
			Logger.log(LogType.e,tag, "$error")
			result = RequestResult.Failure(failure = SDKError.buildSdkError(code = error))
		} catch (exception: Exception) {
			// Catch-all for other Exceptions; unlike the branches above it logs nothing.
			val error = SDKError.SDKErrorCode.BAD_DATA_FROM_REMOTE
			result = RequestResult.Failure(failure = SDKError.buildSdkError(code = error))
		}
		callback?.invoke(request, result)
	}
}
