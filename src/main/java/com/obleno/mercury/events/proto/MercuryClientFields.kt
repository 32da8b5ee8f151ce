package com.obleno.mercury.events.proto

/**
 * The client fields sent with every stored event, in protobuf wire form: 1 client_timestamp_ms,
 * 2 run_id, 3 os_version, 4 device_model, 5 app_bundle.
 */
class MercuryClientFields(
    val clientTimestampMs: Long,
    val runId: String?,
    val osVersion: String?,
    val deviceModel: String?,
    val appBundle: String?
) {
    fun toByteArray(): ByteArray = writeMessage { out ->
        out.writeInt64(1, clientTimestampMs)
        runId?.let { out.writeString(2, it) }
        osVersion?.let { out.writeString(3, it) }
        deviceModel?.let { out.writeString(4, it) }
        appBundle?.let { out.writeString(5, it) }
    }
}
