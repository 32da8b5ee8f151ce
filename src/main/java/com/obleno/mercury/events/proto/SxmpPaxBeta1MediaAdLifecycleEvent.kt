/*
 * Collects an ad lifecycle event's values in a mutable Builder and writes the message field by
 * field. The built event keeps a reference to that builder, not a copy, so changes made to the
 * builder after build still show in toByteArray.
 */
package com.obleno.mercury.events.proto

/**
 * The ad lifecycle event message (topic `sxmp_pax_beta1_media_ad_lifecycle`) in protobuf wire
 * form. Unset optional fields are left out of the bytes.
 */
class SxmpPaxBeta1MediaAdLifecycleEvent private constructor(private val b: Builder) {

    /** The lifecycle step, as its enum number on the wire (0 is unset). */
    enum class Event(val number: Int) { UNKNOWN(0), PREPARE(1), PLAY(2), PAUSE(3), RESUME(4), SKIP(5), ERROR(6), EMPTY_AD(7) }

    fun toByteArray(): ByteArray = writeMessage { out ->
        out.writeEnum(1, b.event.number)
        // adPlayerName and background are written even at their defaults of empty string and
        // false. The nullable fields after them are written only when set.
        out.writeString(2, b.adPlayerName)
        out.writeBool(3, b.background)
        b.publisherAppBundle?.let { out.writeString(4, it) }
        b.correlationId?.let { out.writeString(5, it) }
        b.creativeId?.let { out.writeString(6, it) }
        b.lineId?.let { out.writeString(7, it) }
        b.adType?.let { out.writeString(8, it) }
        b.secondaryEvent?.let { out.writeString(9, it) }
        b.adServer?.let { out.writeString(10, it) }
        b.triggerAction?.let { out.writeString(11, it) }
        b.transactionId?.let { out.writeString(12, it) }
        b.skipOffset?.let { out.writeInt32(13, it) }
        b.podMaxDuration?.let { out.writeInt64(14, it) }
        b.podSequence?.let { out.writeInt32(15, it) }
        b.podAdResponseCount?.let { out.writeInt32(16, it) }
        b.networkType?.let { out.writeString(17, it) }
        // map<string, string> meta = 18: one key (1) / value (2) entry message each
        b.meta.forEach { (key, value) ->
            out.writeByteArray(18, writeMessage { entry ->
                entry.writeString(1, key)
                entry.writeString(2, value)
            })
        }
        b.breakMaxAds?.let { out.writeInt32(19, it) }
        b.assetWidth?.let { out.writeInt32(20, it) }
        b.assetHeight?.let { out.writeInt32(21, it) }
    }

    /**
     * The constructor is internal, so callers outside the module start from newBuilder.
     */
    class Builder internal constructor() {
        var event: Event = Event.UNKNOWN
        var adPlayerName: String = ""
        var background: Boolean = false
        var publisherAppBundle: String? = null
        var correlationId: String? = null
        var creativeId: String? = null
        var lineId: String? = null
        var adType: String? = null
        var secondaryEvent: String? = null
        var adServer: String? = null
        var triggerAction: String? = null
        var transactionId: String? = null
        var skipOffset: Int? = null
        var podMaxDuration: Long? = null
        var podSequence: Int? = null
        var podAdResponseCount: Int? = null
        var networkType: String? = null
        var breakMaxAds: Int? = null
        var assetWidth: Int? = null
        var assetHeight: Int? = null
        internal val meta = LinkedHashMap<String, String>()

        /**
         * Adds to the existing entries rather than replacing them, and returns the builder for
         * chaining.
         */
        fun putAllMeta(values: Map<String, String>) = apply { meta.putAll(values) }

        fun build() = SxmpPaxBeta1MediaAdLifecycleEvent(this)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
