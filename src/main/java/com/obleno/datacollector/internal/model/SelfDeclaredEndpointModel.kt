package com.obleno.datacollector.internal.model

import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream

/** The self-declared endpoint's message: the header fields and the ad URL the SDK decorated. */
data class SelfDeclaredEndpointModel(
    val headerFields: HeaderFieldsModel,
    val selfDeclared: String?
) {
    /** The protobuf wire form: the header fields as an embedded message, then the URL. */
    fun toProtoBytes(): ByteArray {
        val bytes = ByteArrayOutputStream()
        val out = CodedOutputStream.newInstance(bytes)
        out.writeByteArray(1, headerFields.toProtoBytes())
        selfDeclared?.let { out.writeString(2, it) }
        out.flush()
        return bytes.toByteArray()
    }
}
