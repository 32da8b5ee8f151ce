/*
 * Turns a JSON string into a DvrSession, building a fresh Moshi adapter on each call.
 */
package app.ads4

import com.obleno.core.streaming.internal.model.DvrSession
import com.squareup.moshi.Moshi

class DvrSessionParser {
    fun fromJson(json: String): DvrSession? {
        return try {
            val moshi = Moshi.Builder().build()
            val adapter = moshi.adapter(DvrSession::class.java)
            adapter.fromJson(json)
        } catch (e: Exception) {
            // Any parse failure gives null instead of an exception.
            null
        }
    }
}
