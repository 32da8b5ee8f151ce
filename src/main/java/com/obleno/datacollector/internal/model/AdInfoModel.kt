package com.obleno.datacollector.internal.model

import com.obleno.mercury.events.proto.writeMessage

/** The ad playing when a poll is made: its length in milliseconds, its id and the poll's time. */
data class AdInfoModel(
    val duration: Long,
    val adId: String,
    val timestamp: Long
) {
    fun toProtoBytes(): ByteArray = writeMessage { out ->
        out.writeInt64(1, duration)
        out.writeString(2, adId)
        out.writeInt64(3, timestamp)
    }
}
