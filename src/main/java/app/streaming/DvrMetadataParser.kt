/*
 * Parses a JSON string into DvrMetadata with a fresh Moshi adapter, returning null when Moshi
 * throws an IOException, such as for malformed JSON.
 */
package app.streaming

import com.ad.core.streaming.DvrMetadata
import com.squareup.moshi.Moshi
import java.io.IOException

internal class DvrMetadataParser {

    fun fromJson(json: String): DvrMetadata?{
        try {
            val moshi = Moshi.Builder().build()
            val jsonAdapter = moshi.adapter(DvrMetadata::class.java)
            return jsonAdapter.fromJson(json)
        } catch (exception: IOException){
            return null
        }
    }

}
