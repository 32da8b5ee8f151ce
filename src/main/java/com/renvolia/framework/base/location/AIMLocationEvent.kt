/*
 * Carries one location event: the emitting source, its event type, an optional Location fix, and
 * an optional Bundle whose extras use the companion's keys for a request exception or a canceled
 * flag.
 */
package com.renvolia.framework.base.location

import android.location.Location
import android.os.Bundle

class AIMLocationEvent(val source: Any, val event: LocationEventType, val location: Location? = null, val data: Bundle? = null) {


    enum class LocationEventType(private val state: Int) {
        UPDATED(0),
        REQUEST_FAILED(1),
        PERMISSION_GRANTED(2),
        PERMISSION_DENIED(3),
        REQUEST_STARTED(4)
    }

    companion object {
        const val EXTRA_REQUEST_EXCEPTION = "gs_exception"
        const val EXTRA_REQUEST_WAS_CANCELED = "gs_was_canceled"

    }

    /**
     * The text leaves out source.
     */
    override fun toString(): String {
        return "AIMLocationEvent(event=$event, location=$location, data=$data)"
    }
}
