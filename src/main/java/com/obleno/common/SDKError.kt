/*
 * SDKError extends Kotlin's Error, which is java.lang.Error, and carries one code; with no message
 * the code's name, such as NO_ADS, becomes the message. Each code can be translated into the VAST
 * error reported to the ad server.
 */
package com.obleno.common

import com.obleno.common.macro.VASTErrorCode

/**
 * Error raised inside the SDK, carrying one [SDKErrorCode].
 */
class SDKError(val sdkErrorCode: SDKErrorCode, message: String? = null) :
    Error(message ?: sdkErrorCode.name) {

    /**
     * Each rawValue equals the constant's position, from UNDEFINED at 0 to 27.
     */
    enum class SDKErrorCode(val rawValue: Int) {
        UNDEFINED(0),
        MALFORMED_URL(1),
        BAD_URL(2),
        MISSING_URL(3),
        UNSUPPORTED_HOST(4),
        UNKNOWN_HOST(5),
        REQUEST_TIMEOUT(6),
        REQUEST_INTERRUPTED(7),
        REQUEST_CANCELED(8),
        RESPONSE_403_FORBIDDEN(9),
        RESPONSE_HTTP_STATUS_CODE_NOT_HANDLED(10),
        BAD_DATA_FROM_REMOTE(11),
        BAD_DATA_AFTER_SERIALIZATION(12),
        PARSING_ERROR(13),
        NO_ADS(14),
        NO_ADS_OR_ERRORS_IN_VAST(15),
        BAD_VAST_WRAPPER_URL(16),
        WRAPPER_NOT_ALLOWED(17),
        WRAPPER_LIMIT(18),
        PLAYBACK_ERROR(19),
        PRE_CACHE_DOWNLOAD_FAILED(20),
        COMPANION_VIEW_FAILED_TO_LOAD_CONTENT(21),
        MISSING_PLAYER_ID(22),
        AFR_ERROR(23),
        DETECTION_FAILED_ERROR(24),
        MISSING_OMID_AD_EVENTS(25),
        AD_SESSION_FINISHED_OR_IMPRESSION_ALREADY_SENT(26),
        MISSING_VIDEO_VIEW_IN_OMID_AD_SESSION_ERROR(27);

        /** The VAST error an SDK error is reported as to the ad server. */
        fun vastErrorCode(): VASTErrorCode = when (this) {
            // Two SDK codes can share one VAST code; every code not listed here, such as
            // MALFORMED_URL or REQUEST_CANCELED, falls to UNDEFINED_ERROR.
            PARSING_ERROR, BAD_DATA_AFTER_SERIALIZATION -> VASTErrorCode.XML_PARSING_ERROR
            REQUEST_TIMEOUT -> VASTErrorCode.TIMEOUT_OF_VAST_URI
            WRAPPER_LIMIT -> VASTErrorCode.WRAPPER_LIMIT_REACHED
            WRAPPER_NOT_ALLOWED, BAD_VAST_WRAPPER_URL -> VASTErrorCode.GENERAL_WRAPPER_ERROR
            NO_ADS, NO_ADS_OR_ERRORS_IN_VAST -> VASTErrorCode.NO_VAST_RESPONSE_AFTER_WRAPPER
            PLAYBACK_ERROR -> VASTErrorCode.GENERAL_LINEAR_ERROR
            PRE_CACHE_DOWNLOAD_FAILED -> VASTErrorCode.FILE_NOT_FOUND
            COMPANION_VIEW_FAILED_TO_LOAD_CONTENT -> VASTErrorCode.GENERAL_COMPANION_ERROR
            else -> VASTErrorCode.UNDEFINED_ERROR
        }
    }

    /**
     * JvmStatic and JvmOverloads give Java callers static buildSdkError(code) and
     * buildSdkError(code, message) forms.
     */
    companion object {
        @JvmStatic
        @JvmOverloads
        fun buildSdkError(code: SDKErrorCode, message: String? = null): SDKError = SDKError(code, message)
    }
}
