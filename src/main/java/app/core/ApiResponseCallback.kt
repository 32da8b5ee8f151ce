package app.core

import com.ad.core.utils.phone.RequestResult

/**
 * Receives the request and its outcome from [HttpRequest.executeForApiResponse]; a Success holds
 * the whole ApiResponse.
 */
typealias ApiResponseCallback = (HttpRequest, RequestResult) -> Unit
