/*
 * Checks that a signed-in user's account reads back through the user feed from the shared local
 * content server. Each test first signs in with a new uid, because Api's feed URLs and the bearer
 * token only exist after sign-in. The token is shared state on Api, so signOut clears it after
 * every test. The waits idle the Robolectric main looper and sleep until the result appears or the
 * time runs out, so work posted to that looper can run.
 */
package ie.dalmetix.core.model.user

import android.os.Looper
import android.util.Pair
import androidx.test.core.app.ApplicationProvider
import app.feed2.FeedConfig
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider
import com.renvolia.framework.base.feed.LoadingStrategy
import devserver.ContentServerRule
import devserver.appConfig
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.series.SeriesFeed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in user's account read back from the content server's user API the way the user
 * database refreshes it after a log-in: the user feed, with the Bellavex feeds' bearer header;
 * a series the user follows or unfollows (as the series page does it) reads back with the account.
 */
@RunWith(RobolectricTestRunner::class)
class UserFeedTest {

    /**
     * One server serves every test in the class, and the getter reads it from the rule on each
     * use.
     */
    companion object {
        @ClassRule
        @JvmField
        val contentServer = ContentServerRule()

        private val server get() = contentServer.server
    }

    @After
    fun signOut() = Api.clearUserAuthorizationToken()

    /**
     * Waits up to 5 s for the token callback, idling the main looper every 10 ms. If the wait runs
     * out, the test fails at the token assertion rather than hanging.
     */
    private fun signIn(uid: String) {
        Api.init(server.appConfig(), ApplicationProvider.getApplicationContext())
        var result: Pair<*, *>? = null
        Api.getUserToken(uid) { result = it as Pair<*, *> }
        val end = System.currentTimeMillis() + 5000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertNotNull(Api.getAuthorizationToken())
    }

    /**
     * Builds a new feed on each call, so every read starts fresh. The non-null assertion on the
     * URL throws if sign-in has not run.
     */
    private fun userFeed() = UserFeed(
        FeedConfig(
            loadingStrategy = LoadingStrategy.NETWORK_ONLY,
            provider = HttpFeedProvider(HttpFeedConfig("UserFeed", Api.getUserFeedUrl()!!, headerBuilder = BellavexFeed.headerBuilder))
        )
    )

    @Test
    fun userFeedReadsTheSignedInAccount() {
        // The nanoTime suffix gives each run its own account on the shared server.
        signIn("member-${System.nanoTime()}")
        val profile = JSONObject().put("email", "ann@example.com").put("first_name", "Ann").put("last_name", "Byrne")
        val register = Request.Builder().url(Api.getRegisterUserFeedUrl()!!)
            .addHeader("Authorization", "Bearer ${Api.getAuthorizationToken()}")
            .post(profile.toString().toRequestBody("application/json".toMediaType()))
            .build()
        // The profile is registered directly, and 201 must come back before the feed read. The
        // feed then joins the first and last names into "Ann Byrne".
        OkHttpClient().newCall(register).execute().use { assertEquals(201, it.code) }

        val result = runBlocking(Dispatchers.IO) { userFeed().startFeedSync(this) }

        val user = result?.data as BellavexUser
        assertEquals("ann@example.com", user.getEmail())
        assertEquals("Ann Byrne", user.getName())
        assertTrue(user.isSignUpComplete())
    }

    @Test
    fun aSeriesFollowedAndUnfollowedReadsBackWithTheAccount() {
        signIn("listener-${System.nanoTime()}")
        // Builds a fresh feed on every call, so each read shows the server's current favourites.
        fun account() = runBlocking(Dispatchers.IO) { userFeed().startFeedSync(this) }?.data as BellavexUser
        val seriesFeed = SeriesFeed(FeedConfig(provider = HttpFeedProvider(HttpFeedConfig(
            feedName = "SeriesFeed", url = Api.getSeriesFeedUrl()!!, headerBuilder = BellavexFeed.headerBuilder))))
        runBlocking(Dispatchers.IO) { seriesFeed.startFeedSync(this) }
        // Series 203 must be in the server's series feed, or the non-null assertion throws.
        val series = seriesFeed.getSeries(203)!!

        // the account as the user feed reads it, once it holds the series the user follows
        fun followed(expected: List<ID>): List<ID> {
            // Polls for up to 5 s until the favourites equal the expected list and returns the
            // last read. A timeout then shows the actual list. A null favourites list counts as
            // empty.
            val end = System.currentTimeMillis() + 5000
            var series = account().theFavourites?.series.orEmpty()
            while (series != expected && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
                series = account().theFavourites?.series.orEmpty()
            }
            return series
        }

        // The callbacks are ignored, and followed() does the waiting.
        User.followUserSeries(account(), series) { }
        assertEquals(listOf(ID(203)), followed(listOf(ID(203))))

        User.unfollowUserSeries(account(), series) { }
        assertEquals(emptyList<ID>(), followed(emptyList()))
    }

    @Test
    fun aFeedThatRefreshesReturnsItsFirstReadWithoutWaitingOutTheInterval() {
        signIn("listener-${System.nanoTime()}")
        val seriesFeed = SeriesFeed(FeedConfig(updateIntervalMs = 60_000L, provider = HttpFeedProvider(HttpFeedConfig(
            feedName = "SeriesFeed", url = Api.getSeriesFeedUrl()!!, headerBuilder = BellavexFeed.headerBuilder))))
        // A separate scope keeps the 60 s refresh outside runBlocking, so startFeedSync can return
        // after its first read. stopFeed and cancel end the refresh afterwards.
        val feeds = CoroutineScope(Dispatchers.IO)
        val started = System.currentTimeMillis()

        runBlocking { seriesFeed.startFeedSync(feeds) }

        assertTrue(System.currentTimeMillis() - started < 30_000)
        assertNotNull(seriesFeed.getSeries(203))
        seriesFeed.stopFeed()
        feeds.cancel()
    }
}
