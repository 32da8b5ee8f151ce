package com.obleno.datacollector.internal.model

import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream

/**
 * The fields every data collector message starts with: who sends it (listener id and its ad
 * tracking choice, installation, app) and when.
 */
data class HeaderFieldsModel(
    val listenerId: String?,
    val limitAdTracking: Boolean,
    val installationId: String?,
    val bundleId: String?,
    val appVersion: String?,
    val platform: String,
    val osVersion: String,
    val deviceModel: String,
    val timestamp: Long
) {
    /** The protobuf wire form; unset optional fields are left out. */
    fun toProtoBytes(): ByteArray {
        val bytes = ByteArrayOutputStream()
        val out = CodedOutputStream.newInstance(bytes)
        listenerId?.let { out.writeString(1, it) }
        out.writeBool(2, limitAdTracking)
        installationId?.let { out.writeString(3, it) }
        bundleId?.let { out.writeString(4, it) }
        appVersion?.let { out.writeString(5, it) }
        out.writeString(6, platform)
        out.writeString(7, osVersion)
        out.writeString(8, deviceModel)
        out.writeInt64(9, timestamp)
        out.flush()
        return bytes.toByteArray()
    }
}
