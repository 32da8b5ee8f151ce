package com.obleno.datacollector.internal.model

import com.google.protobuf.ByteString
import com.obleno.mercury.events.proto.writeMessage

/**
 * The polling endpoint's message: the header fields and the device's state at the poll (network,
 * microphone muted (1) or not (0), audio output, battery, bluetooth, screen brightness from 0 to 1,
 * UI mode type, audio session), the ad playing, the motion activities and the SDK's permissions.
 */
data class PollingEndpointModel(
    val headerFields: HeaderFieldsModel,
    val wifi: WifiModel?,
    val micStatus: Int?,
    val output: AudioOutputModel?,
    val battery: BatteryModel?,
    val bluetooth: BluetoothModel?,
    val adInfos: AdInfoModel?,
    val brightness: Double?,
    val uiMode: Int?,
    val audioSession: AudioSessionModel?,
    val activityData: List<ActivityData>,
    val permissions: String?
) {
    /** The protobuf wire form, fields numbered in the polling message's order. */
    val protoStructure: ByteString?
        get() = ByteString.copyFrom(writeMessage { out ->
            out.writeByteArray(1, headerFields.toProtoBytes())
            battery?.let { out.writeByteArray(2, it.toProtoBytes()) }
            brightness?.let { out.writeDouble(3, it) }
            activityData.forEach { out.writeByteArray(4, it.toProtoBytes()) }
            adInfos?.let { out.writeByteArray(5, it.toProtoBytes()) }
            output?.let { out.writeByteArray(6, it.toProtoBytes()) }
            audioSession?.let { out.writeByteArray(7, it.toProtoBytes()) }
            micStatus?.let { out.writeInt32(9, it) }
            uiMode?.let { out.writeInt32(10, it) }
            permissions?.let { out.writeString(11, it) }
            bluetooth?.let { out.writeByteArray(12, it.toProtoBytes()) }
            wifi?.let { out.writeByteArray(13, it.toProtoBytes()) }
        })
}
