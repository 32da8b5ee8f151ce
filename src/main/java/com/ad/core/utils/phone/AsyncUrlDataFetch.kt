/*
 * Runs one HttpRequest in a coroutine and hands the outcome to an optional callback instead of
 * returning it. fetch logs the method, URL and each header, runs ApiUrlDataTask on Dispatchers.IO,
 * and turns any thrown exception into a Failure holding an SDKError whose code names the kind of
 * failure. The callback receives the original request together with either what ApiUrlDataTask
 * returned or that Failure.
 */
package com.ad.core.utils.phone

import app.core.HttpRequest
import logging.Logger
import com.ad.core.utils.phone.RequestResult.Failure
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

/**
 * The callback is nullable; when it is null the outcome is dropped after logging.
 */
class AsyncUrlDataFetch(
    private val request: HttpRequest,
    private val callback: ((HttpRequest, RequestResult) -> Unit)?
) {

    suspend fun fetch() {
        Logger.log(LogType.v, "URLDataTask", "httpMethod: ${request.httpMethod} , url: ${request.urlString}")
        // A null header map logs no header lines.
        request.headers?.forEach { (key, value) ->
            Logger.log(LogType.v, "URLDataTask", "url: ${request.urlString}, Header: $key -> $value")
        }

        // Catch order matters because later types are supertypes of earlier ones:
        // SocketTimeoutException extends InterruptedIOException, which extends IOException. So a
        // timeout maps to REQUEST_TIMEOUT, other interrupted I/O to REQUEST_CANCELED, and
        // remaining I/O errors to REQUEST_INTERRUPTED. Moving the IOException catch higher would
        // hide the more specific codes.
        val result = try {
                // withContext rethrows exceptions from its block in this coroutine, so the catches
                // below see them.
                withContext(Dispatchers.IO) { ApiUrlDataTask(request).run() }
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
                // Only 403 gets its own code; for example, 404 or 500 map to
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
                // Any other exception maps to BAD_DATA_FROM_REMOTE and, unlike the branches above,
                // is not logged.
                val errorCode: SDKError.SDKErrorCode = SDKError.SDKErrorCode.BAD_DATA_FROM_REMOTE
                SDKError.buildSdkError(errorCode).let {
                    Failure(it)
                }
            }
        // This runs after withContext has returned, so the callback executes in the caller's
        // coroutine context, not on the IO dispatcher.
        callback?.invoke(request, result)
    }
}
