/*
 * Carries one request's outcome: Success sets the payload, Failure sets the throwable.
 */
package com.ad.core.utils.phone

sealed class RequestResult(var success: Any?, var failure: Throwable?) {
    class Success(success: Any?) : RequestResult(success, null)
    class Failure(failure: Throwable) : RequestResult(null, failure)
}
