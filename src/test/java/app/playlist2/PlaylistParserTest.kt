/*
 * Tests fetching playlists over HTTP. Each test registers canned responses on a loopback
 * HttpServer, runs a parser against its URLs, and compares a summary of the items that come back.
 * The server is created and started before each test and stopped after it, so paths registered by
 * one test never answer in another. serve adds a handler for a path, url turns a path into an
 * address on the server's port, parse blocks until the parser's coroutine call returns, and
 * summary reduces items to plain values for comparison.
 */
package app.playlist2

import app.media.PlaylistItem
import app.playlist.UrlPlaylistParser
import com.renvolia.framework.player.MediaService
import com.renvolia.framework.player.common.playlist.PlaylistParsing
import com.renvolia.framework.player.common.playlist.m3u.M3UPlaylistParser
import com.sun.net.httpserver.HttpServer
import java.io.Serializable
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

/**
 * PLS and M3U playlists fetched over HTTP from a server on the loopback address.
 */
class PlaylistParserTest {

    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, which url reads back from server.address; a
        // backlog of 0 takes the system default.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.start()
    }

    /**
     * stop(0) closes the server without waiting for open exchanges to finish.
     */
    @After
    fun stopServer() = server.stop(0)

    private fun serve(path: String, status: Int, body: String = "", location: String? = null) {
        server.createContext(path) { exchange ->
            location?.let { exchange.responseHeaders.add("Location", it) }
            val bytes = body.toByteArray()
            // A length of -1 tells HttpServer that no body follows, as needed for the redirect and
            // 404 responses; 0 would instead start a chunked body of any length.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            // The body is written only when there is one, since a -1 length forbids writing any.
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
            exchange.close()
        }
    }

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    /**
     * The parser's scope is built from runBlocking's own context, so its work runs inside this
     * blocking call. "audio/mpeg" is the MIME type that every item is expected to carry.
     */
    private fun parse(parser: UrlPlaylistParser, path: String, extras: HashMap<String, Serializable> = HashMap()) =
        runBlocking {
            parser.parseFromUrl(false, url(path), "audio/mpeg", true, extras, CoroutineScope(coroutineContext))
        }

    /**
     * Each item becomes [mediaUrl, title, length, mimeType], and a null item becomes four nulls,
     * so one assertEquals compares the whole list.
     */
    private fun List<PlaylistItem?>.summary() = map { listOf(it?.mediaUrl, it?.title, it?.length, it?.mimeType) }

    @Test
    fun plsTracksAreReadInNumberOrderAndOutOfSequenceEntriesAreDropped() {
        // The entries test the parser's rules: keys in either case, values trimmed of spaces,
        // Length -1 kept, and File4 dropped because entry 3 is missing.
        serve(
            "/radio.pls", 200, """
            [playlist]
            NumberOfEntries=2
            File1=http://stream.invalid/one.mp3
            Title1=First
            Length1=-1
            title2=Second
            file2= http://stream.invalid/two.mp3 
            Length2=245
            File4=http://stream.invalid/skipped.mp3
            Version=2
            """.trimIndent()
        )
        val extras = hashMapOf<String, Serializable>("station" to "one")

        val items = parse(PlsParser(), "/radio.pls", extras)!!.playlistItems

        assertEquals(
            listOf(
                listOf("http://stream.invalid/one.mp3", "First", -1L, "audio/mpeg"),
                listOf("http://stream.invalid/two.mp3", "Second", 245L, "audio/mpeg")
            ),
            items.summary()
        )
        assertEquals(listOf(true, true), items.map { it!!.shouldPersistPlaybackPosition() })
        // The extras map passed to parse is expected back unchanged on each item.
        assertEquals(extras, items[1]!!.extras)
    }

    @Test
    fun m3uExtinfLinesDescribeTheUrlThatFollowsThem() {
        serve(
            "/list.m3u", 200, """
            #EXTM3U
            #EXTINF:-1 tvg-logo="http://img.invalid/a.png" group-title="News, Talk",Station A
            http://stream.invalid/a.aac

            # a comment between entries
            http://stream.invalid/plain.mp3
            #EXTINF:180,Episode, part 2
            http://stream.invalid/b.mp3
            """.trimIndent()
        )

        // The cast is needed to reach the M3U-only fields that each item carries.
        val playlist = parse(M3UPlaylistParser(), "/list.m3u") as com.renvolia.framework.player.common.playlist.m3u.M3uPlaylist

        // A URL with no #EXTINF line gets a null title and a length of -1. Only the first comma
        // after the attributes ends them, so "Episode, part 2" stays whole.
        assertEquals(
            listOf(
                listOf("http://stream.invalid/a.aac", "Station A", -1L, "audio/mpeg"),
                listOf("http://stream.invalid/plain.mp3", null, -1L, "audio/mpeg"),
                listOf("http://stream.invalid/b.mp3", "Episode, part 2", 180L, "audio/mpeg")
            ),
            playlist.playlistItems.summary()
        )
        val first = playlist.playlistItems[0] as com.renvolia.framework.player.common.playlist.m3u.M3uPlaylist.M3UItem
        assertEquals("http://img.invalid/a.png", first.logoUrl)
        assertEquals("News, Talk", first.groupTitle)
    }

    @Test
    fun redirectsAreFollowedAndErrorResponsesGiveNoPlaylist() {
        serve("/moved.pls", 302, location = "/target.pls")
        serve("/target.pls", 200, "File1=http://stream.invalid/moved.mp3\n")
        serve("/missing.pls", 404)
        // The path redirects to itself, so following redirects never reaches a playlist body.
        serve("/loop.m3u", 301, location = "/loop.m3u")

        assertEquals(
            listOf("http://stream.invalid/moved.mp3"),
            parse(PlsParser(), "/moved.pls")!!.playlistItems.map { it?.mediaUrl }
        )
        // A 404 gives null rather than an empty playlist, from both parsers.
        assertNull(parse(PlsParser(), "/missing.pls"))
        assertNull(parse(M3UPlaylistParser(), "/missing.pls"))
        // a redirect loop ends with the last redirect response, which holds no entries
        assertEquals(0, parse(M3UPlaylistParser(), "/loop.m3u")!!.playlistItems.size)
    }

    @Test
    fun redirectsWith307And308AreFollowedToThePlaylist() {
        serve("/temporary.pls", 307, location = "/target.pls")
        serve("/permanent.m3u", 308, location = "/target.m3u")
        serve("/target.pls", 200, "File1=http://stream.invalid/moved.mp3\n")
        serve("/target.m3u", 200, "http://stream.invalid/moved.aac\n")

        assertEquals(
            listOf("http://stream.invalid/moved.mp3"),
            parse(PlsParser(), "/temporary.pls")!!.playlistItems.map { it?.mediaUrl }
        )
        assertEquals(
            listOf("http://stream.invalid/moved.aac"),
            parse(M3UPlaylistParser(), "/permanent.m3u")!!.playlistItems.map { it?.mediaUrl }
        )
    }

    @Test
    fun anHlsUrlGoesToThePlayerWholeWhileAnM3uListIsReadForItsEntries() {
        serve("/live.m3u8", 200, "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=64000\nlow/index.m3u8\n")
        serve("/list.m3u", 200, "#EXTM3U\nhttp://stream.invalid/a.mp3\n")

        fun parsed(path: String) = runBlocking {
            PlaylistParsing.parseForPlaylist(
                MediaService.Source.MediaStream(url(path), "audio/mpeg"), false, scope = CoroutineScope(coroutineContext)
            )!!.playlistItems.map { it?.mediaUrl }
        }

        // The .m3u8 master list comes back as a single item, its own URL, while the .m3u list is
        // broken into its entries.
        assertEquals(listOf(url("/live.m3u8")), parsed("/live.m3u8"))
        assertEquals(listOf("http://stream.invalid/a.mp3"), parsed("/list.m3u"))
    }
}
