package com.obleno.common.exceptions

/**
 * Thrown by the HTTP helpers when the server answers outside 200..299.
 */
class Not2xxHTTPStatusCodeException(val httpStatusCode: Int, message: String? = null) :
    Exception(message ?: "HTTP status $httpStatusCode")
