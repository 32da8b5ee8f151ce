package app.library

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import com.renvolia.framework.feed.startFeedsAsync
import devserver.ContentServerRule
import devserver.appConfig
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.like.likedbecause.LikedBecauseRepo
import ie.dalmetix.core.model.like.likeditems.LikedItemsRepo
import ie.dalmetix.core.model.playlist.PlaylistRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The library tab (as the home screen's graph shows it) for a signed-in listener against the local
 * content server: its bar is titled Library, the all page lists the episodes the listener liked
 * (and those liked because of them), and the playlists page of a listener with none shows its
 * empty state once the playlists have loaded.
 */
@Config(qualifiers = "w360dp-h2000dp")
@RunWith(RobolectricTestRunner::class)
class LibraryTabTest {

    companion object {
        @ClassRule
        @JvmField
        val contentServer = ContentServerRule()

        private val server get() = contentServer.server
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val scope = CoroutineScope(Dispatchers.IO)
    private var activity: ActivityController<ComponentActivity>? = null
    // A plain store owner: hiltViewModel() builds the pages' view models without the
    // activity's Hilt component, which a bare test activity doesn't have.
    private val store = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }

    @Before
    fun signIn() {
        val config = server.appConfig()
        Api.init(config, ApplicationProvider.getApplicationContext())
        var result: Any? = null
        Api.getUserToken("listener-${System.nanoTime()}") { result = it }
        idleUntil { result != null }
    }

    @After
    fun tearDown() {
        activity?.pause()?.stop()?.destroy()
        store.viewModelStore.clear()
        LikedItemsRepo.stopLikedItemsFeed()
        LikedBecauseRepo.stopLikedBecauseFeed()
        PlaylistRepo.stopPlaylistFeed()
        scope.cancel()
        Api.clearUserAuthorizationToken()
        // Runs what the teardown handed the main thread (Compose's snapshot apply), so that no
        // later Compose test in this JVM inherits a dispatch the looper reset dropped.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun showLibrary() {
        LikedItemsRepo.init()
        LikedBecauseRepo.init()
        PlaylistRepo.init()
        listOf(LikedItemsRepo.feed, LikedBecauseRepo.feed, PlaylistRepo.feed).forEach { scope.startFeedsAsync(listOf(it)) }
        idleUntil { LikedItemsRepo.episodes.value != null && LikedBecauseRepo.data.value != null && PlaylistRepo.playlists.value != null }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { this.activity = it }.get()
        activity.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides store) { LibraryLayout(showDownloads = false) }
        }
    }

    @Test
    fun theAllPageListsTheEpisodesTheListenerLiked() {
        val like = Request.Builder().url(Api.getLikeUrl()!!)
            .addHeader("Authorization", "Bearer ${Api.getAuthorizationToken()}")
            .post("""{"content_id":303,"content_type":"podcast"}""".toRequestBody("application/json".toMediaType()))
            .build()
        OkHttpClient().newCall(like).execute().use { assertTrue(it.isSuccessful) }

        showLibrary()
        idleUntil { compose.waitForIdle(); shows("The Last Ferry") && shows("The Night Shift") }

        assertTrue(shows("The Last Ferry"))
        // the tab's bar carries its title
        assertTrue(shows("Library"))
        // the other episodes of its series come in as liked because of it; other series' don't
        assertTrue(shows("The Night Shift"))
        assertFalse(shows("Should the Town Build a Bridge?"))
    }

    @Test
    fun thePlaylistsPageOfAListenerWithNoneShowsTheEmptyState() {
        showLibrary()
        idleUntil { compose.waitForIdle(); shows("Playlists") }
        compose.onNodeWithText("Playlists").performClick()
        idleUntil { compose.waitForIdle(); shows("No playlists yet") }

        assertTrue(shows("Your playlists"))
        assertTrue(shows("No playlists yet"))
    }
}
