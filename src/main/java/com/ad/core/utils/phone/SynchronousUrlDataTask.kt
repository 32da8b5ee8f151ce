/*
 * Runs the request through Utils.synchronousApiCall and maps the returned pair to a RequestResult;
 * a null pair or null first element gives Failure with BAD_DATA_FROM_REMOTE. Exceptions from the
 * call are not caught here and reach the caller.
 */
package com.ad.core.utils.phone

import app.core.HttpRequest
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.log.LogType
import logging.Logger

class SynchronousUrlDataTask(val request: HttpRequest) {
	private val tag = "URLDataTask"

	fun run(): RequestResult {
		val response = Utils.synchronousApiCall(
				urlString = request.urlString,
				httpMethod = request.httpMethod,
				httpHeaders = request.headers,
				body = request.body,
				timeout = request.timeout
		)
		if (response?.first != null) {
			Logger.log(LogType.e,tag, "SUCCESS url: ${request.urlString}")
			// Rebuilding the pair narrows the first element to a non-null String for readers of
			// Success.
			return RequestResult.Success(Pair<String, Any?>(first = response.first!!, second = response.second))
		}
		val error = SDKError.SDKErrorCode.BAD_DATA_FROM_REMOTE
		Logger.log(LogType.e,tag, "$error")
		return RequestResult.Failure(SDKError.buildSdkError(code = error))
	}
}
