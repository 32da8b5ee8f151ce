/*
 * Pairs each VAST error case with the number reported for it and a readable text. The number is
 * public as code and through toInt, while the text stays private and is read only through
 * errorDescription.
 */
package com.obleno.common.macro

/**
 * VAST error codes, as reported through the [ERRORCODE] macro and error trackers.
 */
enum class VASTErrorCode(val code: Int, private val description: String) {
    /**
     * Codes group by hundreds (1xx parsing, 2xx trafficking, 3xx wrapper, 4xx linear, 6xx
     * companion, 9xx undefined) and are not consecutive, so find a constant by name or code, not
     * by ordinal.
     */
    XML_PARSING_ERROR(100, "XML parsing error"),
    VAST_SCHEMA_VALIDATION_ERROR(101, "VAST schema validation error"),
    VAST_VERSION_NOT_SUPPORTED(102, "VAST version of response not supported"),
    TRAFFICKING_ERROR(200, "Trafficking error"),
    GENERAL_WRAPPER_ERROR(300, "General wrapper error"),
    TIMEOUT_OF_VAST_URI(301, "Timeout of VAST URI provided in wrapper"),
    WRAPPER_LIMIT_REACHED(302, "Wrapper limit reached"),
    NO_VAST_RESPONSE_AFTER_WRAPPER(303, "No VAST response after one or more wrappers"),
    GENERAL_LINEAR_ERROR(400, "General linear error"),
    FILE_NOT_FOUND(401, "File not found"),
    TIMEOUT_OF_MEDIA_FILE(402, "Timeout of media file URI"),
    MEDIA_FILE_NOT_SUPPORTED(403, "Could not find a supported media file"),
    MEDIA_FILE_DISPLAY(405, "Problem displaying media file"),
    GENERAL_COMPANION_ERROR(600, "General companion ads error"),
    UNDEFINED_ERROR(900, "Undefined error");

    /**
     * Returns the same value as code; for example, WRAPPER_LIMIT_REACHED.toInt() is 302.
     */
    fun toInt(): Int = code

    fun errorDescription(): String = description
}
