package com.obleno.mercury.plugin.internal.db

/**
 * One stored event of the `mercury_event` table: its proto payload, the message type it holds
 * and the client fields sent with it. An id of 0 lets the database assign one.
 */
class MercuryEvent(
    @JvmField val id: Long = 0,
    @JvmField val uuid: String,
    @JvmField val type: String,
    @JvmField val event: ByteArray,
    @JvmField val clientFields: ByteArray
)
