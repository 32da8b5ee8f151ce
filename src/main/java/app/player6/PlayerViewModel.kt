/*
 * Mirrors a ServicePlayer's state for one MediaService into LiveData the UI observes: play state,
 * whether pause and seek are allowed, progress and buffer percent, and position and remaining-time
 * text. init must run first. It stores the player and its ProgressProvider, registers for player
 * events and pulls the current state. Events and progress callbacks then update the LiveData, with
 * progress and buffer applied only while the held service is the player's current one.
 * seekBarUpdatesEnabled is shared by every progress path, so values are held back while the user
 * drags the seek bar. onCleared unregisters both listeners.
 */
package app.player6

import androidx.lifecycle.MutableLiveData
import app.base3.ListenerViewModel
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState
import com.renvolia.framework.base.player.AIMPlayerEvent.PlayerEvent
import com.renvolia.framework.base.player.ServicePlayer
import com.renvolia.framework.base.player.SourceType
import app.media.MediaService
import app.media.PlayerEventListener
import app.media.PlayerEventListener2
import app.media.ProgressProvider
import app.ui.callbacks.SeekListener
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.roundToInt

open class PlayerViewModel : ListenerViewModel(), PlayerEventListener, SeekListener, PlayerEventListener2 {
    /**
     * Set to null in onCleared; every later call goes through ?., so those calls then do nothing.
     */
    protected var player: ServicePlayer? = null
    private var service: MediaService? = null
    /**
     * A mutable copy of the list passed to init. onPlaybackToggle uses it to start playback at
     * this service's index.
     */
    var playlist: MutableList<MediaService?>? = null
        private set
    private var progressProvider: ProgressProvider? = null
    /**
     * Used only for live IP streams, where the position is shown as a time of day.
     */
    protected var liveTimeFormatter: TimeFormatter = DefaultTimeFormatter()
    protected var odTimeFormatter: TimeFormatter = DefaultTimeFormatter()

    var playerState: MutableLiveData<PlaybackState?> = MutableLiveData()
    var canPause: MutableLiveData<Boolean> = MutableLiveData()
    var canSeek: MutableLiveData<Boolean> = MutableLiveData()
    var progress: MutableLiveData<Int> = MutableLiveData()
    var bufferProgress: MutableLiveData<Int> = MutableLiveData()
    var progressText: MutableLiveData<String?> = MutableLiveData()
    var durationText: MutableLiveData<String?> = MutableLiveData()
    var seekBarUpdatesEnabled: Boolean = true

    fun getService(): MediaService? {
        return this.service
    }

    /**
     * The formatter defaults are the current fields, so leaving them out keeps the formatters
     * already set.
     */
    fun init(service: MediaService?, playlist: List<MediaService?>? = null, player: ServicePlayer, liveTimeStringFormatter: TimeFormatter = liveTimeFormatter, odTimeStringFormatter: TimeFormatter = odTimeFormatter) {
        this.service = service
        this.playlist = playlist?.toMutableList()
        this.player = player
        progressProvider = player.progressProvider
        this.liveTimeFormatter = liveTimeStringFormatter
        this.odTimeFormatter = odTimeStringFormatter

        player.addPlayerEventListener(this)

        service?.let { refreshState(it, player) }
    }

    /**
     * Compares against the service's own player, not this view model's player field.
     */
    open fun isCurrentService(mediaService: MediaService?): Boolean {
        val service = mediaService ?: return false

        return service.player?.currentService == service
    }

    private fun refreshState(service: MediaService, player: ServicePlayer) {
        if (isCurrentService(service)) {
            setCanPause(player.currentSource?.canPause() ?: false)
            setCanSeek(player.currentSource?.canSeek() ?: false)
            updateTimeText(player.positionMs, player.durationMs)
            onPlaybackStateChanged(player.playbackState)
            updateProgress(player.progress)
            val bufProgress = player.bufferProgress
            // The early return skips only the buffer value while the user drags; updateProgress
            // makes the same check on its own.
            if (!seekBarUpdatesEnabled) return
            bufferProgress.value = bufProgress
        } else {
            updateProgressForService(service, player)
        }
    }

    /**
     * Shows the position the player would start this service from. Example: start 30000 ms of
     * 120000 ms gives 25. With position 0 and duration 0 the result is NaN, so progress is left
     * unchanged.
     */
    private fun updateProgressForService(service: MediaService, player: ServicePlayer) {
        val serviceDuration = (service.duration) ?: -1L

        val pos = player.getStartPositionForService(service)
        updateTimeText(pos, serviceDuration)

        val percent = if (pos < 0) 0f else pos / serviceDuration.toFloat() * 100f

        if (!percent.isNaN()) {
            updateProgress(percent.roundToInt())
        }
    }

    /**
     * Remaining time is duration minus position, or 0 once the position is past the end. Example:
     * 30000 of 120000 gives "-" plus the formatted 90000. An unknown (negative) duration shows
     * just "-".
     */
    private fun updateTimeText(positionMs: Long, durationMs: Long) {
        progressText.value = odTimeFormatter.generateTimeStr(positionMs)
        durationText.value = if (durationMs >= 0) {
            "-" + odTimeFormatter.generateTimeStr((if (positionMs <= durationMs) positionMs - durationMs else 0L) * -1)
        } else {
            "-"
        }
    }

    /**
     * Progress callbacks are registered only on PLAYING and dropped on STOPPED or PAUSED. Other
     * states, such as BUFFERING, leave the registration as it is.
     */
    private fun onPlaybackStateChanged(state: PlaybackState?) {
        playerState.value = state

        when (state) {
            PlaybackState.PLAYING -> progressProvider?.addProgressCallback(this)
            PlaybackState.STOPPED, PlaybackState.PAUSED -> progressProvider?.removeProgressCallback(this)
            else -> {}
        }
    }

    /**
     * Acts on the last state posted to playerState, not on a fresh query to the player. States
     * other than the four handled here do nothing.
     */
    protected fun togglePlayback() {
        if (playerState.value == PlaybackState.PLAYING || playerState.value == PlaybackState.BUFFERING) {
            if (player?.currentSource?.canPause() == true) {
                player?.pause()
            } else {
                player?.stop()
            }
        } else if (playerState.value == PlaybackState.STOPPED || playerState.value == PlaybackState.PAUSED) {
            player?.play()
        }
    }

    private fun updateProgress(value: Int) {
        if (!seekBarUpdatesEnabled) return
        progress.value = value
    }

    override fun onCleared() {
        super.onCleared()

        player?.removePlayerEventListener(this)
        progressProvider?.removeProgressCallback(this)
        player = null
    }

    /**
     * If this service is current and has not failed, playback just toggles. Otherwise the failed
     * flag is cleared and playback starts. With a playlist, the whole list plays from this
     * service's index, and nothing happens if the service is not in it. The elvis branch runs only
     * when there is no playlist, and then the service plays on its own player.
     */
    open fun onPlaybackToggle() {
        if (isCurrentService(service) && service?.hasFailed() != true) {
            togglePlayback()
        } else {
            service?.setAllSourcesFailedSate(false)

            val svc = service

            playlist?.let {
                val svcIdx = it.indexOf(svc)
                if (svcIdx >= 0) {
                    player?.play(it, svcIdx)
                }
            } ?: svc?.player?.let { svc.play(it) }
        }
    }

    /**
     * For IP sources with a known start, the absolute time startMs + positionMs is read in the
     * local zone. Its hour, minute and second are then rebuilt as milliseconds since midnight UTC,
     * so the formatter gets the time of day as a length. Example: local 14:05:30 gives 50730000.
     */
    override fun onProgressUpdated(startMs: Long, positionMs: Long, durationMs: Long, progressValue: Int) {
        val isIPOnlyStream = (player?.currentSource?.sourceType == SourceType.IP)

        if (isIPOnlyStream && startMs != -1L) {
            // Live IP streams show the time of day of the current position instead of elapsed time
            val currentTime = Calendar.getInstance().apply {
                timeInMillis = startMs.plus(positionMs)
            }
            val pos = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                // clear() resets the date fields to the epoch, so only the time of day counts
                // toward timeInMillis.
                clear()
                set(Calendar.HOUR_OF_DAY, currentTime.get(Calendar.HOUR_OF_DAY))
                set(Calendar.MINUTE, currentTime.get(Calendar.MINUTE))
                set(Calendar.SECOND, currentTime.get(Calendar.SECOND))
            }.timeInMillis
            progressText.value = liveTimeFormatter.generateTimeStr(pos)
            durationText.value = "-"
        } else {
            updateTimeText(positionMs, durationMs)
        }
    }

    /**
     * Converts the percent to a position. Example: 40 percent of 200000 ms seeks to 80000. The
     * percent is written to progress straight away, and updates are turned back on after the user
     * releases the bar.
     */
    override fun onUserChangedSeekProgress(percent: Int) {
        val dur = player?.durationMs ?: -1L
        val pos = ((dur) / 100f * percent).toLong()

        player?.seekTo(pos)

        progress.value = percent
        seekBarUpdatesEnabled = true
    }

    override fun onUserStartChangedSeekProgress() {
        seekBarUpdatesEnabled = false
    }

    /**
     * When this service is not current, a PLAYBACK or PRE_ROLL_LOADING event shows it as stopped
     * and not pausable.
     */
    override fun playerEventReceived(evt: AIMPlayerEvent) {
        val data = evt.data
        when (evt.event) {
            PlayerEvent.PLAYBACK, PlayerEvent.PRE_ROLL_LOADING -> {
                if (isCurrentService(service)) {
                    setCanPause(player?.currentSource?.canPause() ?: false)
                    setCanSeek(player?.currentSource?.canSeek() ?: false)
                    onPlaybackStateChanged(evt.playbackState)
                } else {
                    setCanPause(false)
                    onPlaybackStateChanged(PlaybackState.STOPPED)
                }
            }
            PlayerEvent.PROGRESS -> {
                if (isCurrentService(service)) {
                    updateProgress(data?.getInt("progress", 0) ?: 0)
                    val bufProgress = data?.getInt("buffer_progress", 0) ?: 0

                    // This return leaves the whole method, so the buffer value is skipped while
                    // the user drags.
                    if (!seekBarUpdatesEnabled) return

                    bufferProgress.value = bufProgress
                }
            }
            PlayerEvent.COMPLETE -> {
                if (isCurrentService(service)) {
                    updateProgress(100)

                    if (!seekBarUpdatesEnabled) return

                    bufferProgress.value = 100
                }
            }
            else -> {}
        }
    }

    /**
     * Updates only position, progress and time text from the new service's start position. Pause,
     * seek and play state are left as they are, unlike in setService.
     */
    fun setNewService(service: MediaService?) {
        this.service = service

        service?.player?.let { updateProgressForService(service, it) }
    }

    @Deprecated("Use setNewService")
    fun setService(service: MediaService?) {
        this.service = service

        // Runs the full refreshState, so a current service also gets pause, seek and play state
        // from the player.
        service?.player?.let { refreshState(service, it) }
    }

    fun setCanPause(value: Boolean = false) {
        canPause.value = value
    }

    fun setCanSeek(value: Boolean = false) {
        canSeek.value = value
    }
}
