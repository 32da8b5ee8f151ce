/*
 * Runs one HTTP call via Utils.apiCall with the request's URL, method, headers, body and timeout,
 * and maps the outcome to a RequestResult: Success with the full response when it has a body,
 * otherwise Failure with BAD_DATA_FROM_REMOTE.
 */
package com.ad.core.utils.phone

import app.core.HttpRequest
import ad.playback.ApiResponse
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.log.LogType
import logging.Logger

class ApiUrlDataTask(val request: HttpRequest) {
	private val tag = "URLDataTask"

	fun run(): RequestResult {
		val response = Utils.apiCall(
				urlString = request.urlString,
				httpMethod = request.httpMethod,
				httpHeaders = request.headers,
				body = request.body,
				timeout = request.timeout
		)
		if (response?.body != null) {
			Logger.log(LogType.e,tag, "SUCCESS url: ${request.urlString}")
			// The check above has already ruled out null here.
			return RequestResult.Success(response!!)
		}
		val error = SDKError.SDKErrorCode.BAD_DATA_FROM_REMOTE
		Logger.log(LogType.e,tag, "$error")
		return RequestResult.Failure(SDKError.buildSdkError(code = error))
	}
}
