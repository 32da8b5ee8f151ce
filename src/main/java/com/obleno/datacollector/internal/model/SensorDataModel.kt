package com.obleno.datacollector.internal.model

import com.obleno.mercury.events.proto.writeMessage

/** One sensor sample: when it was taken (epoch milliseconds) and its three axes. */
data class SensorDataModel(
    val timestamp: Long,
    val x: Float,
    val y: Float,
    val z: Float
) {
    fun toProtoBytes(): ByteArray = writeMessage { out ->
        out.writeInt64(1, timestamp)
        out.writeFloat(2, x)
        out.writeFloat(3, y)
        out.writeFloat(4, z)
    }
}
