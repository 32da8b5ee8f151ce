/*
 * Builds a playlist from an M3U file at a URL. The connection comes from the inherited helper that
 * follows redirects. Each line is trimmed and sorted: an EXTINF line becomes a pending item
 * through parseInfo, and the next URL line completes that item and adds it. Any other directive is
 * skipped. A read failure is logged and gives null.
 */
package com.renvolia.framework.player.common.playlist.m3u

import app.log2.LogHelper
import app.media.Playlist
import app.playlist.UrlPlaylistParser
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.Serializable
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope

/**
 * Reads an M3U playlist: each "#EXTINF:duration attributes,title" line describes the stream URL
 * on the next line that is not a comment. Plain M3U files, with URLs only, give items with no
 * title and a length of -1.
 */
class M3UPlaylistParser : UrlPlaylistParser() {

    override suspend fun parseFromUrl(
        forceReload: Boolean,
        url: String,
        mediaType: String?,
        shouldPersistPosition: Boolean,
        extras: HashMap<String, Serializable>,
        scope: CoroutineScope
    ): Playlist? {

        // A null connection from the helper ends parsing with no playlist.
        val connection = openFollowingRedirects(url) ?: return null

        try {
            BufferedReader(InputStreamReader(connection.inputStream)).use { reader ->
                val playlist = M3uPlaylist()
                var pending: M3uPlaylist.M3UItem? = null
                // Blank lines are dropped after trimming, so blank lines between entries, or
                // indented entries, parse the same.
                reader.lineSequence().map { it.trim() }.filter { it.isNotEmpty() }.forEach { line ->
                    when {
                        line.startsWith(EXTINF, ignoreCase = true) ->
                            pending = parseInfo(line.substring(EXTINF.length))
                        line.startsWith("#") -> {
                            // The header and other directives carry nothing an item keeps.
                        }
                        else -> {
                            // A URL with no EXTINF before it gets a fresh default item.
                            val item = pending ?: M3uPlaylist.M3UItem()
                            item.streamUrl = line
                            item.type = mediaType
                            item.persistPlaybackPosition = shouldPersistPosition
                            item.theExtras = extras
                            playlist.playlistItems.add(item)
                            // Clearing pending keeps one EXTINF from describing two URLs. A second
                            // EXTINF that comes before any URL replaces the first.
                            pending = null
                        }
                    }
                }
                return playlist
            }
        } catch (e: IOException) {
            // Only IOException is caught here; other exceptions reach the caller.
            LogHelper.e(this, e, "Error parsing playlist file: ")
            return null
        }
    }

    companion object {
        private const val EXTINF = "#EXTINF:"

        /**
         * Matches key="value" pairs whose key is word characters or hyphens; the value cannot hold
         * a quote.
         */
        private val ATTRIBUTE = Pattern.compile("([\\w-]+)=\"([^\"]*)\"")

        /**
         * Reads "duration key="value" ...,title"; the title follows the first comma outside
         * quotes.
         */
        private fun parseInfo(info: String): M3uPlaylist.M3UItem {
            var inQuotes = false
            var comma = -1
            // Each quote toggles inQuotes, so a comma inside a quoted value does not end the head.
            // Example: for -1 group-title="A,B",News the comma at index 17 is inside quotes. The
            // one at index 20 ends the head, so the title is News and the duration is -1.
            for (i in info.indices) {
                when (info[i]) {
                    '"' -> inQuotes = !inQuotes
                    ',' -> if (!inQuotes) {
                        comma = i
                        break
                    }
                }
            }
            val head = if (comma >= 0) info.substring(0, comma) else info
            // The duration is the head's first space-separated token. A missing or non-numeric
            // token gives -1, and an info with no comma gives a null title.
            val item = M3uPlaylist.M3UItem(
                channelName = if (comma >= 0) info.substring(comma + 1).trim() else null,
                duration = head.trim().substringBefore(' ').toLongOrNull() ?: -1
            )
            val m = ATTRIBUTE.matcher(head)
            // Keys are compared in lower case. Unknown keys are ignored, and a repeated key keeps
            // its last value.
            while (m.find()) {
                when (m.group(1)?.lowercase()) {
                    "tvg-logo" -> item.logoUrl = m.group(2)
                    "group-title" -> item.groupTitle = m.group(2)
                    "dlna_extras" -> item.dlnaExtras = m.group(2)
                    "plugin" -> item.plugin = m.group(2)
                }
            }
            return item
        }
    }
}
