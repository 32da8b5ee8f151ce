package com.obleno.datacollector.internal.model

import com.obleno.mercury.events.proto.writeMessage

/**
 * One motion activity transition: the activity ("WALKING"...), whether it was entered or left, the
 * activity flags (STILL, RUNNING, WALKING, ON BICYCLE, IN VEHICLE as "00100"...) and when.
 */
data class ActivityData(
    val activity: String,
    val transitionType: String,
    val activities: String,
    val timestamp: Long
) {
    fun toProtoBytes(): ByteArray = writeMessage { out ->
        out.writeString(1, activity)
        out.writeString(2, transitionType)
        out.writeString(3, activities)
        out.writeInt64(4, timestamp)
    }
}
