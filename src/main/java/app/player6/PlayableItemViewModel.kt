package app.player6

import androidx.lifecycle.MutableLiveData
import app.media.MediaService
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState

/**
 * The player and download state of one playable item, for the item view models that extend it:
 * the service it shows, its playback state and the time formatters it was given.
 */
abstract class PlayableItemViewModel : DownloadController() {

    val currentService: MediaService?
        get() = getService()

    val playbackState: MutableLiveData<PlaybackState?>
        get() = playerState

    val liveTimeStringFormatter: TimeFormatter
        get() = liveTimeFormatter

    val odTimeStringFormatter: TimeFormatter
        get() = odTimeFormatter

    /**
     * Reads the player's state for the item again: pause and seek, time texts, playback state and
     * progress when it is the current service, else its saved start position.
     */
    @Suppress("DEPRECATION")
    fun updateProgress() {
        setService(getService())
    }
}
