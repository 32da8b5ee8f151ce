package equalizer

import android.os.Bundle
import com.renvolia.framework.base.player.AIMPlayerEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The equalizer follows the player from one audio session to the next, keeping what the user chose.
 */
@RunWith(RobolectricTestRunner::class)
class EqualizerManagerTest {

    private fun newSession(id: Int) = AIMPlayerEvent(
        this, AIMPlayerEvent.PlayerEvent.NEW_AUDIO_SESSION_ID,
        data = Bundle().apply { putInt(AIMPlayerEvent.KEY_AUDIO_SESSION_ID, id) }
    )

    @Test
    fun customLevelsAndTheOnStateCarryOverToTheNextAudioSession() {
        val manager = EqualizerManager()
        manager.setActive(true)
        manager.setBandLevel(1, 300)
        manager.playerEventReceived(newSession(7))
        val first = manager.currentEqualizer

        manager.playerEventReceived(newSession(8))

        val second = manager.currentEqualizer
        assertNotSame(first, second)
        assertTrue(manager.isCurrentPresetCustom)
        assertEquals(300.toShort(), second.getBandLevel(1))
        assertTrue(second.enabled)
    }
}
