/*
 * Builds one event packet for an EventFrameV2. The file also holds writeMessage, the helper the
 * message classes here use to turn field writes into bytes.
 */
package com.obleno.mercury.events.proto

import com.google.protobuf.ByteString
import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream

/**
 * One event of an upload frame, in protobuf wire form: 1 event_uuid, 2 client_fields (bytes),
 * 3 payload_message_type, 4 payload (the event message, Base64).
 */
class EventPacketV2 private constructor(
    val eventUuid: String,
    val clientFields: ByteString,
    val payloadMessageType: String,
    val payload: String
) {
    fun toByteArray(): ByteArray = writeMessage { out ->
        out.writeString(1, eventUuid)
        // clientFields is already-encoded bytes and goes in as a length-delimited bytes field.
        out.writeBytes(2, clientFields)
        out.writeString(3, payloadMessageType)
        out.writeString(4, payload)
    }

    class Builder internal constructor() {
        /**
         * Fields never set stay empty and are still written, because CodedOutputStream writes the
         * tag and a zero length for empty strings and bytes.
         */
        private var eventUuid = ""
        private var clientFields: ByteString = ByteString.EMPTY
        private var payloadMessageType = ""
        private var payload = ""

        fun setEventUuid(value: String) = apply { eventUuid = value }
        fun setClientFields(value: ByteString) = apply { clientFields = value }
        fun setPayloadMessageType(value: String) = apply { payloadMessageType = value }
        fun setPayload(value: String) = apply { payload = value }

        fun build() = EventPacketV2(eventUuid, clientFields, payloadMessageType, payload)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

/** Writes one message's fields with [CodedOutputStream] and returns its bytes. */
internal inline fun writeMessage(fields: (CodedOutputStream) -> Unit): ByteArray {
    val bytes = ByteArrayOutputStream()
    val out = CodedOutputStream.newInstance(bytes)
    fields(out)
    // CodedOutputStream buffers its writes, so without this flush the tail of the message would be
    // missing from the returned array.
    out.flush()
    return bytes.toByteArray()
}
