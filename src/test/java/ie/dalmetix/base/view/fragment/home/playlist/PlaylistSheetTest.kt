package ie.dalmetix.base.view.fragment.home.playlist

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.host.HostActivity
import app.resources.AppInitializer
import com.renvolia.framework.player.Player
import devserver.ContentServer
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.playlist.PlaylistRepo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.w3c.dom.Element
import xml.XmlConfig
import java.net.URL
import javax.xml.parsers.DocumentBuilderFactory

/**
 * The add-to-playlist sheet, opened the way the podcast options open it (the host activity's
 * showPlaylist), lists the playlists the user keeps on the content server.
 */
@RunWith(RobolectricTestRunner::class)
class PlaylistSheetTest {

    companion object {
        private lateinit var server: ContentServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ContentServer.start(0)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private fun freshProcess() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Player.initialized = false
    }

    @Before
    fun setUp() {
        freshProcess()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ie.dalmetix.base.androidx-startup")
    }

    @After
    fun tearDown() {
        PlaylistRepo.stopPlaylistFeed()
        Api.clearUserAuthorizationToken()
        freshProcess()
    }

    private fun serverConfig(): XmlConfig {
        val root = URL(server.configUrl()).openStream().use {
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it).documentElement
        }
        val config = XmlConfig()
        for (i in 0 until root.childNodes.length) {
            (root.childNodes.item(i) as? Element)?.let { config.getValues()[it.nodeName] = it }
        }
        return config
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The texts the sheet's composition shows. */
    private fun texts(sheet: PlaylistDialogFragment): List<String> {
        val root = (sheet.view as? ComposeView)?.getChildAt(0) as? ViewRootForTest ?: return emptyList()
        val found = mutableListOf<String>()
        fun collect(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { found += it.text }
            node.children.forEach { collect(it) }
        }
        collect(root.semanticsOwner.unmergedRootSemanticsNode)
        return found
    }

    @Test
    fun theSheetListsTheUsersPlaylists() {
        Api.init(serverConfig(), ApplicationProvider.getApplicationContext())
        Api.getUserToken("listener-${System.nanoTime()}") { }
        idleUntil { Api.getAuthorizationToken() != null }

        // the user's playlists, kept on the content server
        for (name in listOf("Road trip", "Morning run")) {
            val request = Request.Builder().url(Api.getPlaylistUrl()!!)
                .addHeader("Authorization", "Bearer ${Api.getAuthorizationToken()}")
                .post("""{"name":"$name"}""".toRequestBody("application/json".toMediaType())).build()
            OkHttpClient().newCall(request).execute().close()
        }
        PlaylistRepo.startPlaylistFeed()
        idleUntil { PlaylistRepo.playlists.value?.size == 2 }

        val host = Robolectric.buildActivity(HostActivity::class.java).also {
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        }.setup().get()
        host.showPlaylist()
        idleUntil { host.supportFragmentManager.fragments.any { it is PlaylistDialogFragment } }
        val sheet = host.supportFragmentManager.fragments.filterIsInstance<PlaylistDialogFragment>().single()
        idleUntil { texts(sheet).contains("Morning run") }

        val shown = texts(sheet)
        assertTrue(shown.toString(), shown.containsAll(listOf("Your playlists", "Road trip", "Morning run")))
    }
}
