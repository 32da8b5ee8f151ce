package com.renvolia.framework.base.core.startup

/**
 * Receives the outcome of the framework's start-up.
 */
interface AIMFrameworkStartupCallback {

    /**
     * Startup outcomes; ALREADY_INITIALISED is reported on a repeat start, not a failure.
     */
    enum class Status {
        STATUS_NO_NETWORK,
        STATUS_NO_STATIONS,
        STATUS_NO_CONFIG,
        STATUS_OTA_UPDATE_AVAILABLE,
        STATUS_FORCE_UPDATE,
        STATUS_DISABLED,
        STATUS_INITIALISED,
        ALREADY_INITIALISED,
        STATUS_TIMEOUT,
        STATUS_UNEXPECTED_ERROR
    }
}
