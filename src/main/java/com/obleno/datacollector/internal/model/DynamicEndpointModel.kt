package com.obleno.datacollector.internal.model

import com.google.protobuf.ByteString
import com.obleno.mercury.events.proto.writeMessage

/**
 * The dynamic endpoint's message (`SensorRecords`): the header fields, the collection window's start
 * and the accelerometer and gyroscope samples taken in it.
 */
data class DynamicEndpointModel(
    val headerFields: HeaderFieldsModel,
    val firstEntryEpoch: Long,
    val acc: List<SensorDataModel?>?,
    val gyro: List<SensorDataModel?>?
) {
    /** The protobuf wire form, fields numbered in the message's order. */
    val protoStructure: ByteString?
        get() = ByteString.copyFrom(writeMessage { out ->
            out.writeByteArray(1, headerFields.toProtoBytes())
            out.writeInt64(2, firstEntryEpoch)
            acc?.filterNotNull()?.forEach { out.writeByteArray(3, it.toProtoBytes()) }
            gyro?.filterNotNull()?.forEach { out.writeByteArray(4, it.toProtoBytes()) }
        })
}
