/*
 * Wraps android.util.Base64 in static methods for encoding and decoding, callable from Java
 * without the object instance.
 */
package mercury.events

import android.util.Base64

/**
 * Base64 helpers using [Base64] without line wrapping; failures yield null.
 */
object Base64Codec {
    @JvmStatic
    fun encode(payload: ByteArray): String? {
        return try {
            Base64.encodeToString(payload, Base64.NO_WRAP)
        } catch (error: AssertionError) {
            null
        }
    }

    @JvmStatic
    fun decode(encodedPayload: String): ByteArray? {
        return try {
            // Malformed Base64 input makes the platform decoder throw IllegalArgumentException,
            // which becomes null here.
            Base64.decode(encodedPayload, Base64.NO_WRAP)
        } catch (error: IllegalArgumentException) {
            null
        }
    }
}
