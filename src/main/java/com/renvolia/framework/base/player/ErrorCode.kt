/*
 * Maps player error codes 500 to 503 to constants. fromInt returns null for any other number.
 */
package com.renvolia.framework.base.player

enum class ErrorCode(val value: Int) {
    UNKNOWN_ERROR(500),
    CONNECTION_ERROR(501),
    PLAYLIST_PARSE_ERROR(502),
    PLAYBACK_ERROR(503);

    companion object {
        private val map = values().associateBy(ErrorCode::value)
        fun fromInt(value: Int) = map[value]
    }
}
