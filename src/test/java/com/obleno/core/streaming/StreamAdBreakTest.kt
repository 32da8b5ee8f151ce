package com.obleno.core.streaming

import android.os.Looper
import android.util.Base64
import androidx.core.os.bundleOf
import app.obleno.OblenoPlayer
import app.obleno.OblenoSettings
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.AIMPlayerEvent.PlayerEvent
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Ads a live stream announces in its metadata (`adwData=`), as the Obleno player hears them: the
 * stream ad manager opens an ad break, the player tells its listeners the ad started with the
 * ad's data, and the break ends when the ad has run its length.
 */
@RunWith(RobolectricTestRunner::class)
class StreamAdBreakTest {

    private lateinit var player: OblenoPlayer
    private val events = mutableListOf<AIMPlayerEvent>()

    @Before
    fun setUp() {
        player = OblenoPlayer(
            OblenoSettings(
                installationId = "", playerId = "p", playerProviderIP = null,
                appLifecycleManager = null, consentManager = null
            )
        )
        player.addAudioEventListener { events += it }
    }

    private fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.NO_WRAP)

    private fun cue(title: String) = player.playerEventReceived(
        AIMPlayerEvent(player, PlayerEvent.METADATA, data = bundleOf("metadata_title" to title))
    )

    private fun state(state: AIMPlayerEvent.PlaybackState) =
        player.playerEventReceived(AIMPlayerEvent(player, PlayerEvent.PLAYBACK, state))

    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun kinds() = events.map { it.event }

    @Test
    fun anAdInTheStreamsMetadataStartsAnAdBreakThatEndsAfterItsLength() {
        cue("adwData=" + b64("duration=15000") + "," + b64("adId=ad-7"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(PlayerEvent.AD_STARTED, PlayerEvent.METADATA), kinds())
        assertEquals("ad-7", events[1].data!!.getBundle("metadata")!!.getString("adId"))

        idleFor(14)
        assertEquals(2, events.size)
        idleFor(1)
        assertEquals(PlayerEvent.AD_COMPLETE, kinds().last())
    }

    @Test
    fun aCueSplitOverFramesCountsOnlyOnceItsLastFrameArrives() {
        val data = b64("duration=10000") + "," + b64("adId=ad-8")
        cue("adwData='" + data.substring(0, 6))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<PlayerEvent>(), kinds().filter { it == PlayerEvent.AD_STARTED })

        cue("adwData=" + data.substring(6) + "'")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, kinds().count { it == PlayerEvent.AD_STARTED })
    }

    @Test
    fun timePausedWhileTheStreamBuffersDoesNotCountTowardsTheBreak() {
        state(AIMPlayerEvent.PlaybackState.PLAYING)
        cue("adwData=" + b64("duration=10000") + "," + b64("adId=ad-9"))
        idleFor(4)
        state(AIMPlayerEvent.PlaybackState.PAUSED)
        idleFor(20)
        assertEquals(0, kinds().count { it == PlayerEvent.AD_COMPLETE })

        state(AIMPlayerEvent.PlaybackState.PLAYING)
        idleFor(5)
        assertEquals(0, kinds().count { it == PlayerEvent.AD_COMPLETE })
        idleFor(1)
        assertEquals(1, kinds().count { it == PlayerEvent.AD_COMPLETE })
    }
}
