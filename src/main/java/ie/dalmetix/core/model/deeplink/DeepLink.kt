/*
 * Splits a uri into up to two path segments and a URL-decoded query, reading the path from the
 * text after "deeplink_path=" when that marker is present and from the encoded path otherwise. The
 * init block fills every field once, and the caller supplies the action. The url getter and
 * isExternalUrl read the stored query and the raw uri text afterwards.
 */
package ie.dalmetix.core.model.deeplink

import android.net.Uri
import logging.d
import java.net.URLDecoder

/**
 * Individual deep link, parsed from a uri into its action, path segments and query.
 */
class DeepLink constructor(var action: DeepLinkActionType, uri: Uri, var isInternal: Boolean = true) {

    /**
     * Raw uri text, assigned in init before anything else runs.
     */
    var externalUrl: String

    /** The first path segment */
    var segment1: String? = null

    /** The second path segment */
    var segment2: String? = null

    /** Decoded query string of the uri */
    var query: String? = null

    /** True for http links that are not deep link paths */
    fun isExternalUrl(): Boolean {
        // All three checks must hold, so an http string containing a dot but also "deeplink_path="
        // is treated as a deep link, not as an external url.
        return externalUrl.startsWith("http") && !externalUrl.contains("deeplink_path=") && externalUrl.contains(".")
    }

    val url: String?
        get() {
            try {
                query?.let {
                    // Only the first '=' splits: for query "u=a=b" the result is "a=b". With no
                    // '=', indexOf gives -1, so substring(0) returns the whole query.
                    val index = it.indexOf('=')
                    return query?.substring(index + 1)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            return null

        }

    init {
        externalUrl = uri.toString()

        val path = uri.encodedPath
        val query = uri.encodedQuery
        val queryPath: Array<String>?

        if (uri.toString().contains("deeplink_path=")) {
            queryPath = uri.toString()
                .split("deeplink_path=")
                .last()
                .split("/")
                .toTypedArray()
        } else {
            queryPath = path?.split("/")?.toTypedArray()
        }

        // When queryPath is null, the query is left null too, because decoding happens only inside
        // this block.
        queryPath?.let {
            if (it.size > 1) {
                d("segment1: " + it[1])
                this.segment1 = it[1]
            }

            if (it.size > 2) {
                d("segment2: " + it[2])
                this.segment2 = it[2]
            }

            try {
                // Here query is the local encoded value, and the decoded text goes to the
                // property. A malformed escape makes decode throw; that is caught and the property
                // stays null.
                query?.let {
                    val decoded = URLDecoder.decode(it, "UTF-8")
                    this.query = decoded
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /** return a human readable string */
    override fun toString(): String {
        var builder = StringBuilder()
        builder.append("DeepLink{")
        builder.append("action='")
            .append(action.name)
            .append("', segment1='")
            .append(segment1 ?: "null")
            .append("', segment2='")
            .append(segment2 ?: "null")
            .append("', query='")
            .append(query ?: "null")
            .append("'}")
        return builder.toString()
    }
}
