/*
 * Performs one HttpRequest through Utils.synchronousApiCall and returns the outcome directly as a
 * RequestResult rather than through a callback. It first logs the method, URL and headers. A
 * response whose first element is non-null is wrapped in Success. A missing response, and every
 * thrown exception, becomes a Failure carrying an SDKError, using the same exception-to-code
 * mapping as AsyncUrlDataFetch.
 */
package com.ad.core.utils.phone

import app.core.HttpRequest
import logging.Logger
import com.ad.core.utils.phone.RequestResult.Failure
import com.ad.core.utils.phone.RequestResult.Success
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.exceptions.Not2xxHTTPStatusCodeException
import com.obleno.common.log.LogType
import java.io.IOException
import java.io.InterruptedIOException
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class SyncUrlDataFetch(private val request: HttpRequest) {

    fun fetch(): RequestResult {
            Logger.log(LogType.v, "URLDataTask", "httpMethod: ${request.httpMethod} , url: ${request.urlString}")
            request.headers?.forEach { (key, value) ->
                Logger.log(LogType.v,"URLDataTask",
                    "url: ${request.urlString}, Header: $key -> $value")
            }

        return try {
            // The URL, method, headers, body and timeout all come from the request, and the result
            // is a nullable Pair.
            val resultPair = Utils.synchronousApiCall(request.urlString, request.httpMethod, request.headers, request.body, request.timeout)
            // Both a null pair and a pair whose first element is null take the else branch. A pair
            // whose second element is null still counts as success.
            if (resultPair?.first != null) {
                Logger.log(LogType.e, "URLDataTask", "SUCCESS url: ${request.urlString}")
                // The success field holds a Pair of the two response elements.
                Success(Pair(resultPair.first, resultPair.second))
            } else {
                // An empty response uses the same code as the catch-all for unexpected exceptions.
                val errorCode = SDKError.SDKErrorCode.BAD_DATA_FROM_REMOTE
                Logger.log(LogType.e, "URLDataTask", "$errorCode")
                Failure(SDKError.buildSdkError(errorCode))
            }
        } catch (exception: MalformedURLException) {
            val errorCode: SDKError.SDKErrorCode = SDKError.SDKErrorCode.MALFORMED_URL
            Logger.log(LogType.e, "URLDataTask", "$errorCode")
            Failure(SDKError.buildSdkError(errorCode))
        } catch (exception: SocketTimeoutException) {
            val errorCode: SDKError.SDKErrorCode = SDKError.SDKErrorCode.REQUEST_TIMEOUT
            Logger.log(LogType.e, "URLDataTask", "$errorCode")
            Failure(SDKError.buildSdkError(errorCode))
        } catch (exception: UnknownHostException) {
            val errorCode: SDKError.SDKErrorCode = SDKError.SDKErrorCode.UNKNOWN_HOST
            Logger.log(LogType.e, "URLDataTask", "$errorCode")
            Failure(SDKError.buildSdkError(errorCode))
        } catch (exception: InterruptedIOException) {
            val errorCode: SDKError.SDKErrorCode = SDKError.SDKErrorCode.REQUEST_CANCELED
            Logger.log(LogType.e, "URLDataTask", "$errorCode")
            Failure(SDKError.buildSdkError(errorCode))
        } catch (exception: CancellationException) {
            val errorCode: SDKError.SDKErrorCode = SDKError.SDKErrorCode.REQUEST_CANCELED
            Logger.log(LogType.e, "URLDataTask", "$errorCode")
            Failure(SDKError.buildSdkError(errorCode))
        } catch (exception: IOException) {
            val errorCode: SDKError.SDKErrorCode = SDKError.SDKErrorCode.REQUEST_INTERRUPTED
            Logger.log(LogType.e, "URLDataTask", "$errorCode")
            Failure(SDKError.buildSdkError(errorCode))
        } catch (exception: Not2xxHTTPStatusCodeException) {
            // Only status 403 has a dedicated code; any other non-2xx status, such as 404, gives
            // RESPONSE_HTTP_STATUS_CODE_NOT_HANDLED.
            if (exception.httpStatusCode == 403) {
                val errorCode = SDKError.SDKErrorCode.RESPONSE_403_FORBIDDEN
                Logger.log(LogType.e, "URLDataTask", "$errorCode")
                Failure(SDKError.buildSdkError(errorCode))
            } else {
                val errorCode = SDKError.SDKErrorCode.RESPONSE_HTTP_STATUS_CODE_NOT_HANDLED
                Logger.log(LogType.e, "URLDataTask", "$errorCode")
                Failure(SDKError.buildSdkError(errorCode))
            }
        } catch (exception: Exception) {
            // Any remaining exception becomes BAD_DATA_FROM_REMOTE without a log line.
            val errorCode: SDKError.SDKErrorCode = SDKError.SDKErrorCode.BAD_DATA_FROM_REMOTE
            SDKError.buildSdkError(errorCode).let {
                Failure(it)
            }
        }
    }
}
