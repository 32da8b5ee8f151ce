/*
 * Collects an upload frame's uuid and packets through its Builder and encodes them with
 * writeMessage.
 */
package com.obleno.mercury.events.proto

/**
 * The body of one upload, in protobuf wire form: 1 frame_uuid, 2 events (repeated [EventPacketV2]).
 */
class EventFrameV2 private constructor(val frameUuid: String, val events: List<EventPacketV2>) {

    fun toByteArray(): ByteArray = writeMessage { out ->
        out.writeString(1, frameUuid)
        // Each packet is encoded on its own and written as a length-delimited field 2, so the list
        // order is the wire order.
        events.forEach { out.writeByteArray(2, it.toByteArray()) }
    }

    class Builder internal constructor() {
        private var frameUuid = ""
        private val events = ArrayList<EventPacketV2>()

        fun setFrameUuid(value: String) = apply { frameUuid = value }
        /**
         * The packet builder is built at once, so later changes to that builder do not reach this
         * frame.
         */
        fun addEvents(value: EventPacketV2.Builder) = apply { events.add(value.build()) }

        /**
         * The list is copied, so a reused builder cannot change a frame already built.
         */
        fun build() = EventFrameV2(frameUuid, events.toList())
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
