/*
 * Stands in for an ad player in tests. Its position runs with SystemClock uptime between play and
 * pause and never passes duration. Loads and events show only through loadedUrl and listeners,
 * which the tests read and drive.
 */
package ad.manager

import ad.playback.Player
import ad.playback.PlayerListener
import android.os.SystemClock
import com.obleno.common.AdPlayer
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState

/** An ad player whose position follows the clock while it plays, as a real one would; it ends when told. */
internal class ClockPlayer(override val duration: Double = 4.0) : Player {
    val listeners = mutableListOf<PlayerListener>()
    var loadedUrl: String? = null
    private var playingSince: Long? = null
    private var position = 0.0
    override val name = "clock"
    override val version = "1"
    /**
     * Saved position plus seconds since play; the cap lets the playAd loop, which waits for
     * currentTime to reach duration, finish.
     */
    override val currentTime: Double
        get() = (position + (playingSince?.let { (SystemClock.uptimeMillis() - it) / 1000.0 } ?: 0.0)).coerceAtMost(duration)
    override val playerState = emptyList<PlayerState>()
    override val playerCapabilities = emptyList<PlayerCapabilities>()
    override var volume = 1f
    override var enqueueEnabledHint = true
    override var cacheAssetsHint = false
    override fun play() {
        playingSince = SystemClock.uptimeMillis()
        // Listeners are called on a copy of the list, so one that adds or removes itself during
        // the callback doesn't break the iteration.
        listeners.toList().forEach { it.onPlay() }
    }
    override fun pause() {
        position = currentTime
        playingSince = null
        listeners.toList().forEach { it.onPause() }
    }
    override fun status() = if (playingSince != null) AdPlayer.Status.PLAYING else AdPlayer.Status.INITIALIZED
    override fun reset() {
        playingSince = null
    }
    override fun isBufferingWhilePaused() = false
    override fun seekToTrackEnd() {}
    override fun load(url: String) {
        loadedUrl = url
    }
    override fun seekTo(position: Double) {
        // Offsets the saved position by the time already played so currentTime lands on the
        // target: 0.3 s into play, seekTo(3.5) stores 3.2.
        this.position = position - (currentTime - this.position)
    }
    override fun addListener(listener: PlayerListener) {
        listeners.add(listener)
    }
    override fun removeListener(listener: PlayerListener) {
        listeners.remove(listener)
    }
}
