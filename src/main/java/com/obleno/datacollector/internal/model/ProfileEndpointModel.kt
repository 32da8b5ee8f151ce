package com.obleno.datacollector.internal.model

import com.obleno.mercury.events.proto.writeMessage

/**
 * The profile endpoint's message, the device profile: who sends it (installation, SDK and app
 * versions, player and listener ids with the ad tracking choice), when, and the device (its name,
 * make, OS version and screen brightness from 0 to 1).
 */
data class ProfileEndpointModel(
    val schemaVersion: Int,
    val timestamp: Long,
    val installationID: String?,
    val clientVersion: String,
    val bundleVersion: String?,
    val bundleId: String?,
    val deviceName: String?,
    val brand: String,
    val osVersion: String,
    val brightness: Double?,
    val limitAdTracking: Boolean,
    val playerID: String?,
    val listenerID: String?,
    val product: String,
    val device: String,
    val manufacturer: String,
    val model: String,
    val board: String
) {
    /** The protobuf wire form, fields numbered in the message's order; unset optional fields are left out. */
    fun toProtoBytes(): ByteArray = writeMessage { out ->
        out.writeInt32(1, schemaVersion)
        out.writeInt64(2, timestamp)
        installationID?.let { out.writeString(3, it) }
        out.writeString(4, clientVersion)
        bundleVersion?.let { out.writeString(5, it) }
        bundleId?.let { out.writeString(6, it) }
        deviceName?.let { out.writeString(7, it) }
        out.writeString(8, brand)
        out.writeString(9, osVersion)
        brightness?.let { out.writeDouble(10, it) }
        out.writeBool(11, limitAdTracking)
        playerID?.let { out.writeString(12, it) }
        listenerID?.let { out.writeString(13, it) }
        out.writeString(14, product)
        out.writeString(15, device)
        out.writeString(16, manufacturer)
        out.writeString(17, model)
        out.writeString(18, board)
    }
}
