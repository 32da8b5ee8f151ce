/*
 * Turns stream metadata text into an AdItem. Both entry points find the "adwData=" marker, split
 * what follows on commas, run each piece through decodeB64, and read duration, companion zone id,
 * ad id and context from the decoded pieces. decodeString returns the item, while decode hands it
 * to a callback. A context piece goes through getUrlFromEncodedAdContext, then
 * parseAdContextEntries, which picks the interactive URL and passes it to getSecuredAdUrl. The
 * constructor flag only affects that last step.
 */
package app.ads3

import android.net.Uri
import android.util.Patterns

import com.ad.core.utils.common.extension.decodeB64
import com.ad.core.utils.common.extension.decodeB64ToByte
import com.ad.core.utils.common.extension.unGzip

import ad.playback.MetadataItem

import app.callback.AudioAdvertCallback

import ads.AdItem

/**
 * AdMetadataDecoder Class
 *
 * Class that handles the decoding and parsing of ad metadata
 *
 * @decode takes in MetadataItems
 * @decodeString takes in a metadata string
 *
 */

internal class AdMetadataDecoder(val automaticallySecureConnectionForAdURL : Boolean) {

    // Decodes the ad data contained in a metadata string
    fun decodeString(str: String) : AdItem? {
        // String parsing
        val KEY_OBLENO_ADDATAPREFIX = "adwData="
        var urlEncodedAdData : String? = null
        var decodedAdData : List<String>? = null
        var encodedAdContext: String? = null
        var KEY_OBLENO_CONTEXT_SEPERATOR = ","
        // Only the first "adwData=" counts, and everything after it is taken as ad data; with no
        // marker the method returns null.
        var currentIndex = str.indexOf(KEY_OBLENO_ADDATAPREFIX)
        if (currentIndex >= 0) {
            currentIndex += KEY_OBLENO_ADDATAPREFIX.length
            urlEncodedAdData = str.substring(currentIndex)

            // Outer pieces are comma-separated, unlike context entries, which use "^"; empty
            // pieces are skipped and pieces for which decodeB64 returns null are dropped, so one
            // bad piece does not fail the item.
            decodedAdData = urlEncodedAdData.split(KEY_OBLENO_CONTEXT_SEPERATOR)
                .filter { e -> e.isNotEmpty()}
                .mapNotNull { it.decodeB64() }

            var duration: Int = 0
            var id : String? = null
            var url : String? = null
            var czid : String? = null
            var interactive : Boolean = false

            for (string in decodedAdData) {
                // Branches are tried in order and contains matches anywhere, so a piece is read by
                // the first key it contains; the value is cut by key length, which assumes the key
                // starts the piece. A repeated key overwrites the earlier value.
                when {
                    string.contains(KEY_OBLENO_DURATION) -> {
                        var durationString = string.substring(KEY_OBLENO_DURATION.length)
                        // "duration=15000" gives 15000, later stored as 15.0 seconds; a
                        // non-numeric value gives 0.
                        duration = durationString.toIntOrNull() ?: 0
                    }
                    string.contains(KEY_OBLENO_COMPANION_ZONE_ID) -> {
                        czid = string.substring(KEY_OBLENO_COMPANION_ZONE_ID.length)
                    }
                    string.contains(KEY_OBLENO_ID) -> {
                        id = string.substring(KEY_OBLENO_ID.length)
                    }
                    string.contains(KEY_OBLENO_CONTEXT) -> {
                        val result = getUrlFromEncodedAdContext(string)
                        url = result.first
                        // The flag takes the second element, which is true when the context holds
                        // at least one entry without the interactive tag.
                        interactive = result.second
                        encodedAdContext = string.substring(KEY_OBLENO_CONTEXT.length)
                    }
                }

            }
            // An item is built whenever the marker exists, so fields not found stay null and
            // duration stays 0.
            val adItem = AdItem(
                duration = duration.toDouble()/1000, //convert millsec to sec
                id = id,
                companionId = czid,
                adContextUrl = url,
                encodedAdContext = encodedAdContext,
                isDalteRen = interactive
            )
            return adItem
        }
        else return null
    }


    // Using MetadataItem to recieve ad metadata
    fun decode(metadataList: List<MetadataItem>, completionBlock: AudioAdvertCallback) {
        // String parsing
        val KEY_OBLENO_ADDATAPREFIX = "adwData="
        var urlEncodedAdData : String? = null
        var decodedAdData : List<String>? = null
        var encodedAdContext: String? = null
        val KEY_OBLENO_CONTEXT_SEPERATOR = ","
        var completeAdData : String? = null
        var currentIndex = -1


        // The first item whose value contains the marker wins; an empty list or no match leaves
        // completeAdData null.
        for (metadataItem in metadataList) {
            currentIndex =
                if (metadataItem.value.isNotEmpty()) metadataItem.value.indexOf(KEY_OBLENO_ADDATAPREFIX) else -1

            if (currentIndex >= 0) {
                currentIndex += KEY_OBLENO_ADDATAPREFIX.length
                completeAdData = metadataItem.value.substring(currentIndex)
                break
            }
        }

        // Nothing is reported when no item carries ad data
        urlEncodedAdData = completeAdData ?: return
        // Same parsing as decodeString, so a change to the rules there needs the same change here.
        decodedAdData = urlEncodedAdData.split(KEY_OBLENO_CONTEXT_SEPERATOR)
            .filter { it.isNotEmpty() }
            .mapNotNull { it.decodeB64() }

        var duration: Int = 0
        var id : String? = null
        var url : String? = null
        var czid : String? = null
        var interactive : Boolean = false


        for (string in decodedAdData) {
            when {
                string.contains(KEY_OBLENO_DURATION) -> {
                    var durationString = string.substring(KEY_OBLENO_DURATION.length)
                    duration = durationString.toIntOrNull() ?: 0
                }
                string.contains(KEY_OBLENO_COMPANION_ZONE_ID) -> {
                    czid = string.substring(KEY_OBLENO_COMPANION_ZONE_ID.length)
                }
                string.contains(KEY_OBLENO_ID) -> {
                    id = string.substring(KEY_OBLENO_ID.length)
                }
                string.contains(KEY_OBLENO_CONTEXT) -> {

                    val result = getUrlFromEncodedAdContext(string)
                    url = result.first
                    interactive = result.second
                    encodedAdContext = string.substring(KEY_OBLENO_CONTEXT.length)
                }
            }
        }
        val adItem = AdItem(
            duration = duration.toDouble()/1000, //convert millsec to sec
            id = id,
            companionId = czid,
            adContextUrl = url,
            encodedAdContext = encodedAdContext,
            isDalteRen = interactive
        )
        completionBlock.invoke(adItem)
    }

    //------------------------------------------------------------------------------------------------
    // Decoding Methods
    //------------------------------------------------------------------------------------------------

    internal fun getUrlFromEncodedAdContext(value: String): Pair<String?, Boolean> {
        // The value still carries its "ctx=" key, which is cut off by length.
        val encodedAdContext = value.substring(KEY_OBLENO_CONTEXT.length)

        // A "gzip_" prefix marks compressed context; the rest goes through decodeB64,
        // decodeB64ToByte and unGzip, and a null from any step yields (null, false).
        return if (encodedAdContext.startsWith(KEY_OBLENO_CONTEXT_GZIP_PREFIX)) {
            val encodedAdContextCompressed = encodedAdContext.substring(KEY_OBLENO_CONTEXT_GZIP_PREFIX.length)
            return encodedAdContextCompressed.decodeB64()?.decodeB64ToByte()?.unGzip()?.parseAdContextEntries()
                ?: Pair(null, false)
        } else {
            encodedAdContext.decodeB64()?.parseAdContextEntries()
                ?: Pair(null, false)
        }
    }

    // switch the url to https when enabled
    internal fun String?.getSecuredAdUrl(): String? {
        // Null in gives null out, so a failed decode passes straight through.
        if (this == null) {
            return null
        }
        //Do nothing if false
        if (this@AdMetadataDecoder.automaticallySecureConnectionForAdURL &&
            Patterns.WEB_URL.matcher(this).matches()){
            val url = Uri.parse(this)
            // A missing scheme counts as non-https and is rewritten too; an http URL keeps its
            // host and path and gets https as its scheme.
            if (!(url.scheme?.trim() ?: "").equals("https", ignoreCase = true)) {

                val secureUrl = url.buildUpon().scheme("https").build()
                return secureUrl.toString()
            }
        }
        return this
    }

    // returns the decoded interactive ad url and whether plain context entries exist
    private fun String.parseAdContextEntries(): Pair<String?, Boolean> {
        // Empty entries from leading, trailing or doubled "^" separators are dropped.
        val adContextList = this.split(KEY_OBLENO_CONTEXT_SEPARATOR)
            .filter { it.isNotEmpty() }
            .toMutableList()

        // An entry counts as interactive if it contains "|i:" anywhere, and only the first such
        // entry supplies the URL.
        val dalteRenContextList = adContextList.filter { it.contains(KEY_OBLENO_INTERACTIVE_TAG) }
        val plainAdContextList = adContextList.filter { !it.contains(KEY_OBLENO_INTERACTIVE_TAG) }

        return Pair(if (dalteRenContextList.isNotEmpty()) {
            // The tag is removed by length, so it must start the entry; the remainder may carry
            // its own "gzip_" prefix and is decoded like the outer context.
            val encodedUrl = dalteRenContextList.first().substring(KEY_OBLENO_INTERACTIVE_TAG.length)
            val decodedUrl = if (encodedUrl.startsWith(KEY_OBLENO_CONTEXT_GZIP_PREFIX)) {
                encodedUrl.substring(KEY_OBLENO_CONTEXT_GZIP_PREFIX.length).decodeB64()?.decodeB64ToByte()?.unGzip()
            } else {
                encodedUrl.decodeB64()
            }
            decodedUrl.getSecuredAdUrl()
        } else null, plainAdContextList.isNotEmpty())
    }

    /**
     * Key prefixes are removed by their length, so each key must begin the piece it labels.
     */
    companion object {
        const val KEY_OBLENO_ADW_DATA_PREFIX = "adwData="
        const val KEY_OBLENO_DURATION = "duration="
        const val KEY_OBLENO_COMPANION_ZONE_ID = "czid="
        const val KEY_OBLENO_ID = "adId="
        const val KEY_OBLENO_CONTEXT = "ctx="
        const val KEY_OBLENO_CONTEXT_SEPARATOR = "^"
        const val KEY_OBLENO_CONTEXT_GZIP_PREFIX = "gzip_"
        const val KEY_OBLENO_INTERACTIVE_TAG = "|i:"
        const val KEY_OBLENO_INTERACTIVE_SEPARATOR = ","
    }
}
