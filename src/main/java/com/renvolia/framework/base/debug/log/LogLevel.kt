/*
 * Ranks log verbosity from NONE (0) to VERBOSE (5).
 */
package com.renvolia.framework.base.debug.log

enum class LogLevel(var value: Int) {

    NONE(0),
    ERROR(1),
    WARNING(2),
    INFO(3),
    DEBUG(4),
    VERBOSE(5);

    companion object {
        private val statuses = values().associateBy { it.value }

        /**
         * A null or unmatched value, such as 7, maps to NONE.
         */
        fun getLevel(value: Int?): LogLevel = statuses[value] ?: NONE
    }

}
