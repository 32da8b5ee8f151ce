package com.renvolia.framework.cast.v3

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.cast.CastPlaybackManager
import app.player.BearerPlayer
import app.player.PlayerConfig
import com.google.android.gms.cast.CastMediaControlIntent
import com.renvolia.framework.player.MediaService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The cast route as the app hands it to the playback router: it asks media routes for its
 * receiver, and on a device without Play services it stays unconnected, so streams go out on the
 * IP route.
 */
@RunWith(RobolectricTestRunner::class)
class CastRouteTest {

    private val bearerPlayer = BearerPlayer(PlayerConfig())

    @After
    fun tearDown() = bearerPlayer.cleanUp()

    @Test
    fun theRouterAsksForTheReceiverAndPlaysOnIpWhileNoCastSessionRuns() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        CastInitializer().create(context)
        val castPlayer = PlayerProviderCastV3(CastConfig())
        val router = CastPlaybackManager(ipStreamingPlayerProvider = bearerPlayer, castStreamingPlayerProviders = listOf(castPlayer))

        assertEquals(listOf(CastMediaControlIntent.categoryForCast("CC1AD845")), router.getRouteControlCategories())
        assertFalse(castPlayer.isConnected())

        val hq = MediaService.Source.MediaStream("http://127.0.0.1:9/hq.mp3", "audio/mpeg")
        val lq = MediaService.Source.MediaStream("http://127.0.0.1:9/lq.mp3", "audio/mpeg")
        val source = MediaService.Source(hq, lq)
        val station = MediaService(theId = "station-1", theTitle = "Station")
        val bearer = router.getBearerForSource(context, station, source)
        assertSame(bearerPlayer, router.getRouteForStream(bearer!!))
    }
}
