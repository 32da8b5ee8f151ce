/*
 * Builds playlists from URLs and can open HTTP connections that follow redirects by hand.
 * parseFromUrl does no network work: it wraps the URL, MIME type, flag and extras into a one-item
 * SinglePlaylist. openFollowingRedirects sends GETs in a loop, moving to each Location target,
 * until it gets a non-redirect status. It gives up on a repeated URL or on an error status.
 */
package app.playlist

import app.media.Playlist
import app.media.StaticResourceParser
import app.log2.LogHelper
import java.io.IOException
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import kotlinx.coroutines.CoroutineScope

open class UrlPlaylistParser : StaticResourceParser {

    /**
     * Returns the first non-redirect connection below 400, or null on a status of 400 or higher.
     * After an IOException it returns the last connection it opened, or null if none was opened.
     */
    fun openFollowingRedirects(input: String): HttpURLConnection? {
        var urlToFollow: String = input
        // Counts are keyed by the exact URL string. In a cycle A→B→A→B…, the seventh step reaches
        // A a fourth time and throws before opening a connection.
        var urlVisitCounts = HashMap<String, Int>()
        var conn: HttpURLConnection? = null
        try {
            while (true) {
                // Did we go into a redirect cycle ?
                val visitCount: Int = 1 + (urlVisitCounts[urlToFollow] ?: 0)
                urlVisitCounts[urlToFollow] = visitCount
                if (visitCount > 3) {
                    throw IOException("Stuck in redirect loop")
                }
                conn = URL(urlToFollow).openConnection() as HttpURLConnection
                conn.requestMethod = "GET"
                // 5000 ms limits only the connect phase.
                conn.connectTimeout = 5000
                // Redirects are followed manually
                conn.instanceFollowRedirects = false
                // Reading responseCode is what sends the request; codes of 400 or higher return
                // before the redirect check.
                if (conn.responseCode >= 400) {
                    LogHelper.error(this, "response code : " + conn.responseCode)
                    LogHelper.error(this, "response message : " + conn.responseMessage)
                    return null
                } else {
                    LogHelper.info(this, "response code : " + conn.responseCode)
                }
                // Only 301, 302, 303, 307 and 308 loop; any other code below 400, including 304,
                // returns the connection.
                when (conn.responseCode) {
                    HttpURLConnection.HTTP_MOVED_PERM, HttpURLConnection.HTTP_MOVED_TEMP,
                    HttpURLConnection.HTTP_SEE_OTHER, 307, 308 -> {
                        LogHelper.info(this, "redirect...")
                        // Location is used as sent, resolved against the current
                        // URL so relative targets work.
                        val nextUrl = conn.getHeaderField("Location")
                        urlToFollow = URL(URL(urlToFollow), nextUrl).toExternalForm()
                    }
                    else -> return conn
                }
            }
        } catch (e: IOException) {
            LogHelper.error(this, e, "connection error")
        }
        return conn
    }

    override suspend fun parseFromUrl(
        forceReload: Boolean,
        url: String,
        mimeType: String?,
        persistPlaybackPosition: Boolean,
        extras: HashMap<String, Serializable>,
        scope: CoroutineScope
    ): Playlist? {
        // forceReload and scope are ignored, and the extras map object is stored in the item
        // as-is.
        return SinglePlaylist(SinglePlaylist.DefaultPlaylistItem(url, mimeType, persistPlaybackPosition, extras))
    }

}
