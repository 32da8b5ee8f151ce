package app.library

import android.os.Environment
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import app.databinding2.RowPodcastBinding
import app.series2.SeriesDetailFragment
import app.start.FirstRun
import com.google.firebase.auth.FirebaseAuth
import com.norrilor.serendipity.testing.ShadowSqlCipherConnection
import com.renvolia.framework.download.DownloadJobService
import com.renvolia.framework.download.DownloadManager2
import com.renvolia.framework.feed.startFeedsAsync
import com.renvolia.framework.player.Player
import devserver.ContentServerRule
import devserver.appConfig
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.view.activity.home.MainActivity
import ie.dalmetix.base.viewmodel.compose.playlists.PlaylistsVM
import ie.dalmetix.base.view.fragment.home.podcasts.dialog.PodcastDialogFragment
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.playlist.PlaylistRepo
import ie.dalmetix.core.model.series.SeriesRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration

/**
 * A playlist's page (Library > Playlists) for a listener signed in from the launcher, who made the
 * playlist of two episodes of series 201 from their options: the page's header row's Edit lets a
 * row be dragged by its handle to a new place, which the playlist on the server then holds; a row
 * removed from its options leaves the page and the server's playlist; its Download all downloads
 * both episodes (the test plays the system's download job and downloader) and, pressed again as
 * Clear downloads, deletes them, and pressed once more downloads them again. A playlist the server
 * holds with one episode twice opens with a row for each.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSqlCipherConnection::class], qualifiers = "w360dp-h2000dp")
class PlaylistPageTest {

    companion object {
        @ClassRule
        @JvmField
        val contentServer = ContentServerRule(appConfig = true)

        private val server get() = contentServer.server
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val scope = CoroutineScope(Dispatchers.IO)

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            compose.mainClock.advanceTimeByFrame()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(10)
        }
    }

    @Before
    fun setUp() {
        Navigator.clear()
        Api.init(server.appConfig(), ApplicationProvider.getApplicationContext())
        SeriesRepo.init()
        scope.startFeedsAsync(listOf(SeriesRepo.feed))
        idleUntil { SeriesRepo.getSeries()?.isNotEmpty() == true }
    }

    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        SeriesRepo.stopSeriesFeed()
        PlaylistRepo.stopPlaylistFeed()
        Api.clearUserAuthorizationToken()
        FirebaseAuth.getInstance().signOut()
        if (Player.service != null) Player.clearDown()
        scope.cancel()
        Navigator.clear()
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun views(view: android.view.View): List<android.view.View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** Home after a new account's sign-in from the launcher, with series 201's page opened on it. */
    private fun series201AfterSignIn(): MainActivity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val email = "playlist-${System.nanoTime()}@example.com"
        FirstRun.account(server, email, "secret-pass")
        val home = FirstRun.toHome(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!, email, "secret-pass").last() as MainActivity
        Navigator.navigateTo(SeriesRepo.getSeries(201))
        return home
    }

    private fun seriesPage(home: MainActivity) = home.supportFragmentManager.fragments.filterIsInstance<SeriesDetailFragment>().firstOrNull()?.view

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Home after a sign-in from the launcher, where series 201's "The Last Ferry", then "Ropes and
     * Knots", were added from their options to a new playlist, whose page is open from Library >
     * Playlists; returns home and a reader of the playlist's episode ids on the server.
     */
    private fun playlistPageAfterSignIn(): Pair<MainActivity, () -> List<String>> {
        val home = series201AfterSignIn()
        fun options() = home.supportFragmentManager.fragments.filterIsInstance<PodcastDialogFragment>().firstOrNull()
        val name = "Commute ${System.nanoTime()}"
        fun onServer(): List<String> {
            val id = PlaylistRepo.playlists.value?.firstOrNull { it.name == name }?.getId() ?: return emptyList()
            val request = Request.Builder().url(Api.getPlaylistUrl(id)).addHeader("Authorization", "Bearer ${Api.getAuthorizationToken()}").build()
            val podcasts = OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }.getJSONObject("data").getJSONArray("podcasts")
            return (0 until podcasts.length()).map { podcasts.getJSONObject(it).getString("id") }
        }
        idleUntil { seriesPage(home)?.let { "Ropes and Knots" in texts(it) } == true }
        listOf("The Last Ferry", "Ropes and Knots").forEachIndexed { added, episode ->
            views(seriesPage(home)!!).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? RowPodcastBinding }
                .first { it.txtTitle.text.toString() == episode }.btnOptions.performClick()
            idleUntil { options()?.view?.let { "Add to playlist" in texts(it) } == true }
            views(options()!!.view!!).filterIsInstance<TextView>().first { it.text.toString() == "Add to playlist" }.performClick()
            // the first makes the playlist on the sheet, the second picks it there
            if (added == 0) {
                idleUntil { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
                compose.onNode(hasSetTextAction()).performTextInput(name)
                compose.onNode(hasText("Add to playlist") and hasClickAction()).performClick()
            } else {
                idleUntil { shows(name) }
                compose.onNode(hasText(name) and hasClickAction()).performClick()
            }
            idleUntil { onServer().size == added + 1 }
            options()?.onClose()
            idleUntil { options() == null }
        }
        openPlaylistPage(name)
        return home to ::onServer
    }

    /** Opens Library > Playlists and the playlist called [name] from its tile. */
    private fun openPlaylistPage(name: String) {
        compose.onAllNodes(hasText("Library") and hasClickAction()).onFirst().performClick()
        idleUntil { compose.onAllNodes(hasText("Playlists") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText("Playlists") and hasClickAction()).onFirst().performClick()
        idleUntil { shows(name) }
        // the playlist's tile takes the tap on its picture, above its name
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText(name))).onLast().performClick()
        idleUntil { shows("Edit") && shows("Ropes and Knots") }
    }

    /** The playlist page's episodes, top to bottom. */
    private fun rows() = listOf("The Last Ferry", "Ropes and Knots").filter { shows(it) }
        .sortedBy { compose.onNode(hasText(it) and hasClickAction()).fetchSemanticsNode().boundsInRoot.top }

    /** The rows' options buttons (unlabelled pictures that take a tap), top to bottom. */
    private fun rowOptions() = compose.onAllNodes(hasClickAction() and hasContentDescription(""), useUnmergedTree = true)
        .fetchSemanticsNodes().sortedBy { it.boundsInRoot.top }

    @Test
    fun theHeadersEditLetsARowBeDraggedToANewPlaceOnTheServerAndARemovedRowLeavesThePage() {
        val (home, onServer) = playlistPageAfterSignIn()
        try {
            assertEquals(listOf("303", "302"), onServer())
            assertEquals(listOf("The Last Ferry", "Ropes and Knots"), rows())

            // the header's Edit puts each row's drag handle where its options button was
            compose.onNode(hasText("Edit") and hasClickAction()).performClick()
            idleUntil { rowOptions().isEmpty() }
            assertTrue(rowOptions().isEmpty())
            // the first row dragged by its handle (the row's end) below the second
            compose.onNode(hasText("The Last Ferry") and hasClickAction()).performTouchInput {
                down(Offset(width - 12f * density, centerY))
                repeat(30) { moveBy(Offset(0f, 8f * density)) }
                up()
            }
            idleUntil { onServer() == listOf("302", "303") }
            assertEquals(listOf("302", "303"), onServer())
            assertEquals(listOf("Ropes and Knots", "The Last Ferry"), rows())

            // out of edit mode, the first row's options remove it from the playlist
            compose.onNode(hasText("Edit") and hasClickAction()).performClick()
            idleUntil { rowOptions().size == 2 }
            rowOptions().first().config[SemanticsActions.OnClick].action!!.invoke()
            fun options() = home.supportFragmentManager.fragments.filterIsInstance<PodcastDialogFragment>().firstOrNull()?.view
            idleUntil { options()?.let { "Remove from playlist" in texts(it) } == true }
            views(options()!!).filterIsInstance<TextView>().first { it.text.toString() == "Remove from playlist" }.performClick()
            idleUntil { onServer() == listOf("303") && rows() == listOf("The Last Ferry") }
            assertEquals(listOf("303"), onServer())
            assertEquals(listOf("The Last Ferry"), rows())
        } finally {
            home.finish()
        }
    }

    @Test
    fun theHeadersDownloadAllDownloadsBothEpisodesAndPressedAgainClearsThem() {
        val (home, _) = playlistPageAfterSignIn()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // the device's storage is there
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        try {
            val episodes = PlaylistRepo.currentPlaylist.value!!.podcasts!!.toList()
            val downloads = shadowOf(app.getSystemService(android.app.DownloadManager::class.java)!!)
            fun fetch() = (0L..10L).mapNotNull { downloads.getRequest(it) }.map { shadowOf(it) }
                .filter { it.status != android.app.DownloadManager.STATUS_SUCCESSFUL }.forEach { request ->
                    OkHttpClient().newCall(Request.Builder().url(request.uri.toString()).build()).execute()
                        .use { File(request.destination.path!!).writeBytes(it.body!!.bytes()) }
                    request.status = android.app.DownloadManager.STATUS_SUCCESSFUL
                }
            fun downloadAll() {
                compose.onNode(hasText("Download all") and hasClickAction()).performClick()
                // the system runs the download job the app scheduled, and the device's download service
                // fetches each episode the app hands it from the content server; done when the app
                // has written their records and holds no request
                Robolectric.buildService(DownloadJobService::class.java).create().get().onStartJob(null)
                idleUntil { fetch(); episodes.all { DownloadManager2.isContentDownloaded(it) && !DownloadManager2.isRequested(it) } && shows("Clear downloads") }
            }
            downloadAll()
            assertEquals(listOf(true, true), episodes.map { DownloadManager2.isContentDownloaded(it) })
            assertTrue(shows("Clear downloads"))

            // pressed again, it deletes both
            compose.onNode(hasText("Clear downloads") and hasClickAction()).performClick()
            idleUntil { episodes.none { DownloadManager2.isContentDownloaded(it) } && shows("Download all") }
            assertEquals(listOf(false, false), episodes.map { DownloadManager2.isContentDownloaded(it) })
            assertTrue(shows("Download all"))

            // and Download all downloads both again
            downloadAll()
            assertEquals(listOf(true, true), episodes.map { DownloadManager2.isContentDownloaded(it) })
        } finally {
            DownloadManager2.clearDown()
            home.finish()
        }
    }

    @Test
    fun aPlaylistPageLeftByBackIsNoLongerHeldByThePlayerAsAListener() {
        val earlier = Player.serviceChangeListeners.toList()
        val (home, _) = playlistPageAfterSignIn()
        try {
            val page = (Player.serviceChangeListeners - earlier.toSet()).filterIsInstance<PlaylistsVM>().single()

            Navigator.popBackStack()
            idleUntil { !shows("Edit") && page !in Player.serviceChangeListeners }
            assertTrue(page !in Player.serviceChangeListeners)
        } finally {
            home.finish()
        }
    }

    @Test
    fun aPlaylistHoldingAnEpisodeTwiceOpensItsPageWithARowForEach() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val email = "playlist-${System.nanoTime()}@example.com"
        val name = "Twice ${System.nanoTime()}"
        // the account's playlist on the server holds series 201's "The Last Ferry" twice, as saved
        // before this sign-in
        FirstRun.account(server, email, "secret-pass")
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret-pass")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        FirebaseAuth.getInstance().signOut()
        fun call(request: Request.Builder) = OkHttpClient().newCall(request.build()).execute().use { JSONObject(it.body!!.string()) }
        val token = call(Request.Builder().url(server.apiBaseUrl() + "users/token")
            .post(JSONObject().put("uid", uid).toString().toRequestBody("application/json".toMediaType())))
            .getJSONObject("data").getString("token")
        val id = call(Request.Builder().url(server.apiBaseUrl() + "users/me/playlists").addHeader("Authorization", "Bearer $token")
            .post(JSONObject().put("name", name).toString().toRequestBody("application/json".toMediaType())))
            .getJSONObject("data").getInt("id")
        val podcasts = JSONArray(listOf("303", "302", "303").map { JSONObject().put("id", it) })
        call(Request.Builder().url(server.apiBaseUrl() + "users/me/playlists/$id").addHeader("Authorization", "Bearer $token")
            .put(JSONObject().put("podcasts", podcasts).toString().toRequestBody("application/json".toMediaType())))
        val home = FirstRun.toHome(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!, email, "secret-pass").last()
        try {
            openPlaylistPage(name)
            idleUntil { compose.onAllNodes(hasText("The Last Ferry") and hasClickAction()).fetchSemanticsNodes().size == 2 }
            assertEquals(2, compose.onAllNodes(hasText("The Last Ferry") and hasClickAction()).fetchSemanticsNodes().size)
            assertEquals(1, compose.onAllNodes(hasText("Ropes and Knots") and hasClickAction()).fetchSemanticsNodes().size)
        } finally {
            home.finish()
        }
    }
}
