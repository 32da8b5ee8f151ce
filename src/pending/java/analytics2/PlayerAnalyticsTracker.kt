package analytics2

import app.analytics4.AnalyticsTracker
import com.renvolia.framework.base.analytics.AIMAnalyticEvent
import com.renvolia.framework.base.player.AIMPlayer
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState
import com.renvolia.framework.base.player.AIMPlayerEvent.PlayerEvent
import com.renvolia.framework.base.player.SourceType
import com.renvolia.framework.player.ContentMediaItem
import com.renvolia.framework.player.MediaService.OfflineSource
import com.renvolia.framework.player.MediaService.Source
import com.renvolia.framework.player.PlayerConfig
import app.media.MediaPlayer2
import app.media.MediaService

/**
 * Tracks a player state updates for the purpose of sending analytics events.
 */
internal class PlayerAnalyticsTracker {

    /**
     * -1 means no PLAYING has been seen yet; PAUSE and STOP then leave out the per-segment
     * listening duration instead of reporting a figure measured from the epoch.
     */
    private var playbackStartMillis = -1L
    /**
     * Seconds added up over every play segment since the last STOP. Each PAUSE and each STOP adds
     * to it, and it goes back to 0 only after a STOP event has been sent. For example, 40 s, then
     * a pause, then 110 s gives 150 s, which is reported as 2 minutes.
     */
    private var totalListeningSeconds: Long = 0
    /**
     * The service and source captured at the last fresh PLAYING. PAUSE, STOP and the pre-roll
     * events report against these values, not the player's live ones, so their events describe
     * what actually started.
     */
    private var currentService: MediaService? = null
    private var currentSource: MediaPlayer2? = null
    /**
     * These three flags are always set together so that exactly one is true. The PLAYBACK branch
     * uses them to drop repeated states and to tell a resume from a first start.
     */
    var wasStopped = true
    var wasPaused = false
    var wasPlaying = false
    /**
     * The pre-roll playback flags, kept apart from the main ones so that ad state changes never
     * disturb the main listening timing.
     */
    var preRollWasStopped = true
    var preRollWasPaused = false
    var preRollWasPlaying = false

    /**
     * Remembered from the connect event so the disconnect event can still carry the name after the
     * session has gone.
     */
    private var castConnectionName: String? = null

    /**
     * Turns one player event into at most one analytics event. It also updates the play and
     * pre-roll state flags that later calls depend on. The audioRoot value is passed through as
     * the audio route placeholder on the playback and error events.
     */
    fun updateAnalytics(
        evt: AIMPlayerEvent,
        analytics: AnalyticsTracker,
        player: AIMPlayer,
        audioRoot: String
    ) {
        when (evt.event) {
            // These events send nothing and leave every flag unchanged.
            PlayerEvent.UNKNOWN,
            PlayerEvent.NEXT,
            PlayerEvent.PROGRESS,
            PlayerEvent.COMPLETE,
            PlayerEvent.PRE_ROLL_LOADING,
            PlayerEvent.PRE_ROLL_PLAYING,
            PlayerEvent.PRE_ROLL_RESUMED,
            PlayerEvent.PREVIOUS,
            PlayerEvent.METADATA,
            PlayerEvent.UNMUTE,
            PlayerEvent.MUTE,
            PlayerEvent.CHROMECAST_HIJACK,
            PlayerEvent.CAST_DEVICES_PRESENT,
            PlayerEvent.NO_CAST_DEVICES_PRESENT,
            PlayerEvent.NEW_AUDIO_SESSION_ID,
            PlayerEvent.AD_STARTED,
            PlayerEvent.AD_COMPLETE,
            PlayerEvent.TERMINAL_ERROR,
            PlayerEvent.WEARABLE_NOW_PLAYING_UPDATED,
            PlayerEvent.FIRST_QUARTILE,
            PlayerEvent.SECOND_QUARTILE,
            PlayerEvent.THIRD_QUARTILE,
            PlayerEvent.SEEK -> {
            }

            PlayerEvent.PLAYBACK -> {
                when (evt.playbackState) {

                    PlaybackState.PLAYING -> {
                        // Repeated PLAYING reports while already playing must not restart the
                        // timer or send a second start event. Only the first one after a pause or
                        // stop counts.
                        if (!wasPlaying) {
                            // This is the start of a new listening segment. PAUSE and STOP measure
                            // their segment from here.
                            playbackStartMillis = System.currentTimeMillis()
                            currentSource = player.currentSource
                            currentService = player.currentService
                            val nowPlayingId = currentService?.id
                            val nowPlayingTitle = currentService?.title
                            // Only OfflineSource and Source are reported. Any other source type
                            // sends nothing, but the flags below are still updated.
                            when (currentSource) {
                                is OfflineSource -> {
                                    // ContentMediaItem on an offline source is treated as pre-roll
                                    // content and is reported by the PRE_ROLL_* branches, not
                                    // here.
                                    when (currentService) {
                                        is ContentMediaItem -> {

                                        }
                                        else -> {
                                            // A resume is reported only when the previous state
                                            // was PAUSED. Coming from STOPPED, or from the initial
                                            // state, counts as a start.
                                            val evt = if (wasPaused) {
                                                analytics.newEvent(AIMAnalyticEvent.Event.PODCAST_RESUME)
                                            } else {
                                                analytics.newEvent(AIMAnalyticEvent.Event.PODCAST_START)
                                            }
                                            nowPlayingId?.let {
                                                evt.putValue(
                                                    AIMAnalyticEvent.PlaceHolder.NOW_PLAYING_PODCAST_ID,
                                                    it,
                                                )
                                            }
                                            nowPlayingTitle?.let {
                                                evt.putValue(
                                                    AIMAnalyticEvent.PlaceHolder.NOW_PLAYING_PODCAST_TITLE,
                                                    it,
                                                )
                                            }
                                            currentService?.let {
                                                // Milliseconds are converted to whole seconds by
                                                // integer division, so 90500 ms is reported as "90".
                                                evt.putValue(
                                                    AIMAnalyticEvent.PlaceHolder.PODCAST_POSITION,
                                                    (player.getStartPositionForService(it) / 1000L).toString(),
                                                )
                                                // When duration is null, the safe call gives null
                                                // and toString() turns that into the text "null", so
                                                // the placeholder is always set.
                                                evt.putValue(
                                                    AIMAnalyticEvent.PlaceHolder.PODCAST_DURATION,
                                                    (it.duration?.div(1000L)).toString(),
                                                )
                                            }
                                            evt.putValue(
                                                AIMAnalyticEvent.PlaceHolder.AUDIO_ROUTE,
                                                audioRoot,
                                            )
                                            analytics.sendAnalyticEvent(evt)
                                        }
                                    }
                                }
                                is Source -> {
                                    val evt = if (wasPaused) {
                                        analytics.newEvent(AIMAnalyticEvent.Event.STREAM_RESUME)
                                    } else {
                                        analytics.newEvent(AIMAnalyticEvent.Event.STREAM_START)
                                    }
                                    nowPlayingId?.let {
                                        evt.putValue(
                                            AIMAnalyticEvent.PlaceHolder.NOW_PLAYING_STATION_ID,
                                            it,
                                        )
                                    }
                                    nowPlayingTitle?.let {
                                        evt.putValue(
                                            AIMAnalyticEvent.PlaceHolder.NOW_PLAYING_STATION_NAME,
                                            it,
                                        )
                                    }
                                    evt.putValue(
                                        AIMAnalyticEvent.PlaceHolder.AUDIO_ROUTE,
                                        audioRoot,
                                    )
                                    analytics.sendAnalyticEvent(evt)
                                }
                            }
                        }
                        // The flags are updated even when no event was sent, so the next PAUSE or
                        // STOP still knows that playback happened.
                        wasStopped = false
                        wasPlaying = true
                        wasPaused = false
                    }

                    PlaybackState.PAUSED -> {
                        // A pause is counted only after playing. A pause coming from stopped, or a
                        // second pause in a row, sends nothing and adds no time.
                        if (wasPlaying) {
                            // This segment's length in whole seconds is added to the running total
                            // before the event reads it. For example, a start at 10000 ms and a
                            // pause at 52900 ms gives 42.
                            val listeningSeconds =
                                if (playbackStartMillis >= 0L) {
                                    ((System.currentTimeMillis() - playbackStartMillis) / 1000L)
                                        .also { totalListeningSeconds += it }
                                } else -1L

                            val nowPlayingId = currentService?.id
                            val nowPlayingTitle = currentService?.title

                            // The source and service from the last PLAYING are used here, so a
                            // change on the player since then does not alter what is reported.
                            when (currentSource) {
                                is OfflineSource -> {
                                    when (currentService) {
                                        is ContentMediaItem -> {

                                        }
                                        else -> {
                                            val evt = analytics.newEvent(AIMAnalyticEvent.Event.PODCAST_PAUSE)
                                            if (listeningSeconds >= 0L) {
                                                evt.putValue(
                                                    AIMAnalyticEvent.PlaceHolder.PODCAST_LISTENING_DURATION,
                                                    listeningSeconds.toString(),
                                                )
                                            }
                                            evt.putValue(
                                                AIMAnalyticEvent.PlaceHolder.PODCAST_TOTAL_LISTENING_DURATION,
                                                totalListeningSeconds.toString(),
                                            )
                                            evt.putValue(
                                                AIMAnalyticEvent.PlaceHolder.PODCAST_TOTAL_LISTENING_DURATION_MINUTES,
                                                (totalListeningSeconds / 60L).toString(),
                                            )
                                            nowPlayingId?.let {
                                                evt.putValue(
                                                    AIMAnalyticEvent.PlaceHolder.NOW_PLAYING_PODCAST_ID,
                                                    it,
                                                )
                                            }
                                            nowPlayingTitle?.let {
                                                evt.putValue(
                                                    AIMAnalyticEvent.PlaceHolder.NOW_PLAYING_PODCAST_TITLE,
                                                    it,
                                                )
                                            }
                                            currentService?.let {
                                                evt.putValue(
                                                    AIMAnalyticEvent.PlaceHolder.PODCAST_POSITION,
                                                    (player.getStartPositionForService(it) / 1000L).toString(),
                                                )
                                                evt.putValue(
                                                    AIMAnalyticEvent.PlaceHolder.PODCAST_DURATION,
                                                    (it.duration?.div(1000L)).toString(),
                                                )
                                            }
                                            evt.putValue(
                                                AIMAnalyticEvent.PlaceHolder.AUDIO_ROUTE,
                                                audioRoot,
                                            )
                                            analytics.sendAnalyticEvent(evt)
                                        }
                                    }
                                }
                                is Source -> {
                                    val evt = analytics.newEvent(AIMAnalyticEvent.Event.STREAM_PAUSE)
                                    if (listeningSeconds >= 0L) {
                                        evt.putValue(
                                            AIMAnalyticEvent.PlaceHolder.STREAM_LISTENING_DURATION,
                                            listeningSeconds.toString(),
                                        )
                                    }
                                    evt.putValue(
                                        AIMAnalyticEvent.PlaceHolder.STREAM_TOTAL_LISTENING_DURATION,
                                        totalListeningSeconds.toString(),
                                    )
                                    evt.putValue(
                                        AIMAnalyticEvent.PlaceHolder.STREAM_TOTAL_LISTENING_DURATION_MINUTES,
                                        (totalListeningSeconds / 60L).toString(),
                                    )
                                    nowPlayingId?.let {
                                        evt.putValue(
                                            AIMAnalyticEvent.PlaceHolder.NOW_PLAYING_STATION_ID,
                                            it,
                                        )
                                    }
                                    nowPlayingTitle?.let {
                                        evt.putValue(
                                            AIMAnalyticEvent.PlaceHolder.NOW_PLAYING_STATION_NAME,
                                            it,
                                        )
                                    }
                                    evt.putValue(
                                        AIMAnalyticEvent.PlaceHolder.AUDIO_ROUTE,
                                        audioRoot,
                                    )
                                    analytics.sendAnalyticEvent(evt)
                                }
                            }
                        }
                        wasStopped = false
                        wasPlaying = false
                        wasPaused = true
                    }

                    // Buffering neither ends nor restarts a segment. Time spent buffering while
                    // playing is counted in the next PAUSE or STOP.
                    PlaybackState.BUFFERING,

                    PlaybackState.UNKNOWN -> {
                    }

                    PlaybackState.STOPPED -> {
                        // A stop that follows another stop, or the initial state, sends nothing
                        // and leaves the total untouched.
                        if (!wasStopped) {
                            // The paused time was already added at PAUSE. Resetting the start
                            // makes this segment come out as about 0 s, so the time is not counted
                            // twice.
                            if (wasPaused) {
                                // time spent paused doesn't count as listening
                                playbackStartMillis = System.currentTimeMillis()
                            }
                            val listeningSeconds =
                                if (playbackStartMillis >= 0L) {
                                    ((System.currentTimeMillis() - playbackStartMillis) / 1000L)
                                        .also { totalListeningSeconds += it }
                                } else -1L

                            val nowPlayingId = currentService?.id
                            val nowPlayingTitle = currentService?.title

                            when (currentSource) {
                                is OfflineSource -> {
                                    when (currentService) {
                                        is ContentMediaItem -> {

                                        }
                                        else -> {
                                            val evt = analytics.newEvent(AIMAnalyticEvent.Event.PODCAST_STOP)
                                            if (listeningSeconds >= 0L) {
                                                evt.putValue(
                                                    AIMAnalyticEvent.PlaceHolder.PODCAST_LISTENING_DURATION,
                                                    listeningSeconds.toString(),
                                                )
                                            }
                                            evt.putValue(
                                                AIMAnalyticEvent.PlaceHolder.PODCAST_TOTAL_LISTENING_DURATION,
                                                totalListeningSeconds.toString(),
                                            )
                                            evt.putValue(
                                                AIMAnalyticEvent.PlaceHolder.PODCAST_TOTAL_LISTENING_DURATION_MINUTES,
                                                (totalListeningSeconds / 60L).toString(),
                                            )
                                            nowPlayingId?.let {
                                                evt.putValue(
                                                    AIMAnalyticEvent.PlaceHolder.NOW_PLAYING_PODCAST_ID,
                                                    it,
                                                )
                                            }
                                            nowPlayingTitle?.let {
                                                evt.putValue(
                                                    AIMAnalyticEvent.PlaceHolder.NOW_PLAYING_PODCAST_TITLE,
                                                    it,
                                                )
                                            }
                                            currentService?.let {
                                                evt.putValue(
                                                    AIMAnalyticEvent.PlaceHolder.PODCAST_POSITION,
                                                    (player.getStartPositionForService(it) / 1000L).toString(),
                                                )
                                                evt.putValue(
                                                    AIMAnalyticEvent.PlaceHolder.PODCAST_DURATION,
                                                    (it.duration?.div(1000L)).toString(),
                                                )
                                            }
                                            evt.putValue(
                                                AIMAnalyticEvent.PlaceHolder.AUDIO_ROUTE,
                                                audioRoot,
                                            )
                                            analytics.sendAnalyticEvent(evt)
                                        }
                                    }
                                }
                                is Source -> {
                                    val evt = analytics.newEvent(AIMAnalyticEvent.Event.STREAM_STOP)
                                    if (listeningSeconds >= 0L) {
                                        evt.putValue(
                                            AIMAnalyticEvent.PlaceHolder.STREAM_LISTENING_DURATION,
                                            listeningSeconds.toString(),
                                        )
                                    }
                                    evt.putValue(
                                        AIMAnalyticEvent.PlaceHolder.STREAM_TOTAL_LISTENING_DURATION,
                                        totalListeningSeconds.toString(),
                                    )
                                    evt.putValue(
                                        AIMAnalyticEvent.PlaceHolder.STREAM_TOTAL_LISTENING_DURATION_MINUTES,
                                        (totalListeningSeconds / 60L).toString(),
                                    )
                                    nowPlayingId?.let {
                                        evt.putValue(
                                            AIMAnalyticEvent.PlaceHolder.NOW_PLAYING_STATION_ID,
                                            it,
                                        )
                                    }
                                    nowPlayingTitle?.let {
                                        evt.putValue(
                                            AIMAnalyticEvent.PlaceHolder.NOW_PLAYING_STATION_NAME,
                                            it,
                                        )
                                    }
                                    evt.putValue(
                                        AIMAnalyticEvent.PlaceHolder.AUDIO_ROUTE,
                                        audioRoot,
                                    )
                                    analytics.sendAnalyticEvent(evt)
                                }
                            }
                            // Cleared only after the stop event has read it, so the next session
                            // starts from 0.
                            totalListeningSeconds = 0
                        }
                        // These flags are set even when nothing was sent, so the next PLAYING is
                        // reported as a start, not a resume.
                        wasStopped = true
                        wasPaused = false
                        wasPlaying = false
                    }

                }
            }

            PlayerEvent.PRE_ROLL_PAUSED -> {
                preRollWasStopped = false
                preRollWasPlaying = false
                preRollWasPaused = true
            }

            PlayerEvent.PRE_ROLL_STARTED -> {
                // A repeated pre-roll start while one is already playing is not reported again.
                if (!preRollWasPlaying) {
                    // This uses the service captured at the last main PLAYING, not the player's
                    // live value. Nothing is sent until a PLAYING has captured a ContentMediaItem
                    // on an OfflineSource.
                    val pre = currentService
                    val prs = currentSource
                    val nowPlayingId = pre?.id
                    val nowPlayingTitle = pre?.title
                    if (pre is ContentMediaItem) {
                        when (prs) {
                            is OfflineSource -> {
                                val evt = analytics.newEvent(
                                    when (pre.contentSourceType) {
                                        SourceType.UNKNOWN,
                                        SourceType.IP,
                                        -> AIMAnalyticEvent.Event.PRE_ROLL_START
                                        SourceType.IP_OD -> AIMAnalyticEvent.Event.PRE_ROLL_OD_START
                                    }
                                )
                                val dur = pre.duration
                                nowPlayingId?.let { evt.putValue(AIMAnalyticEvent.PlaceHolder.AD_ID, it) }
                                nowPlayingTitle?.let { evt.putValue(AIMAnalyticEvent.PlaceHolder.AD_TITLE, it) }
                                // As with podcast duration, a null duration is sent as the text
                                // "null"; otherwise it is whole seconds.
                                evt.putValue(
                                    AIMAnalyticEvent.PlaceHolder.AD_DURATION,
                                    (dur?.div(1000L)).toString(),
                                )
                                analytics.sendAnalyticEvent(evt)
                            }
                        }
                    }
                }
                preRollWasStopped = false
                preRollWasPlaying = true
                preRollWasPaused = false
            }

            PlayerEvent.PRE_ROLL_STOPPED -> {
                preRollWasStopped = true
                preRollWasPlaying = false
                preRollWasPaused = false
            }

            // There is no flag check here, so every completion report sends an event, and the
            // pre-roll flags are left as they are.
            PlayerEvent.PRE_ROLL_COMPLETE -> {
                val pre = currentService
                val prs = currentSource
                val nowPlayingId = pre?.id
                val nowPlayingTitle = pre?.title
                if (pre is ContentMediaItem) {
                    when (prs) {
                        is OfflineSource -> {
                            val evt = analytics.newEvent(
                                when (pre.contentSourceType) {
                                    SourceType.UNKNOWN,
                                    SourceType.IP,
                                    -> AIMAnalyticEvent.Event.PRE_ROLL_COMPLETE
                                    SourceType.IP_OD -> AIMAnalyticEvent.Event.PRE_ROLL_OD_COMPLETE
                                }
                            )
                            val dur = pre.duration
                            nowPlayingId?.let { evt.putValue(AIMAnalyticEvent.PlaceHolder.AD_ID, it) }
                            nowPlayingTitle?.let { evt.putValue(AIMAnalyticEvent.PlaceHolder.AD_TITLE, it) }
                            evt.putValue(
                                AIMAnalyticEvent.PlaceHolder.AD_DURATION,
                                (dur?.div(1000L)).toString(),
                            )
                            analytics.sendAnalyticEvent(evt)
                        }
                    }
                }
            }

            PlayerEvent.PRE_ROLL_NO_FILL -> {
                // Unlike the other pre-roll branches, this reads the player's live service and
                // source, because a no-fill can arrive before any PLAYING has captured them.
                val pre = player.currentService
                val prs = player.currentSource
                val nowPlayingId = pre?.id
                // A no-fill is reported only for regular content with both values present. A
                // ContentMediaItem, or a missing service or source, sends nothing.
                if (pre !is ContentMediaItem && pre != null && prs != null) {
                    val evt = analytics.newEvent(
                        when (prs.sourceType) {
                            SourceType.UNKNOWN,
                            SourceType.IP,
                            -> AIMAnalyticEvent.Event.PRE_ROLL_NO_FILL
                            SourceType.IP_OD -> AIMAnalyticEvent.Event.PRE_ROLL_OD_NO_FILL
                        }
                    )
                    nowPlayingId?.let {
                        // The id goes under the station key for streams and the podcast key for
                        // on-demand sources, matching the event chosen above.
                        when (prs.sourceType) {
                            SourceType.UNKNOWN,
                            SourceType.IP,
                            -> evt.putValue(
                                AIMAnalyticEvent.PlaceHolder.NOW_PLAYING_STATION_ID,
                                it,
                            )
                            SourceType.IP_OD -> evt.putValue(
                                AIMAnalyticEvent.PlaceHolder.NOW_PLAYING_PODCAST_ID,
                                it,
                            )
                        }
                    }
                    analytics.sendAnalyticEvent(evt)
                }
            }

            PlayerEvent.ERROR -> {
                val data = evt.data

                // The values captured at PLAYING are preferred. The live player values are used
                // only when nothing has been captured, for example when an error happens before
                // playback starts.
                var pre = currentService
                if (pre == null) {
                    pre = player.currentService
                }
                var prs = currentSource
                if (prs == null) {
                    prs = player.currentSource
                }

                // The detail text is optional. When the event has no data bundle, or the key is
                // absent, the placeholder is left out.
                val errorDescription = data?.getString("error_detailed_message")
                val nowPlayingId = pre?.id
                val nowPlayingTitle = pre?.title

                // An error on any other source type, or with no source at all, sends nothing.
                // Errors never change the play flags.
                when (prs) {
                    is OfflineSource -> {
                        when (pre) {
                            is ContentMediaItem -> {

                            }
                            else -> {
                                val evt = analytics.newEvent(AIMAnalyticEvent.Event.PODCAST_ERROR)
                                nowPlayingId?.let {
                                    evt.putValue(
                                        AIMAnalyticEvent.PlaceHolder.NOW_PLAYING_PODCAST_ID,
                                        it,
                                    )
                                }
                                nowPlayingTitle?.let {
                                    evt.putValue(
                                        AIMAnalyticEvent.PlaceHolder.NOW_PLAYING_PODCAST_TITLE,
                                        it,
                                    )
                                }
                                errorDescription?.let {
                                    evt.putValue(
                                        AIMAnalyticEvent.PlaceHolder.ERROR_DESCRIPTION,
                                        it,
                                    )
                                }
                                evt.putValue(
                                    AIMAnalyticEvent.PlaceHolder.AUDIO_ROUTE,
                                    audioRoot,
                                )
                                analytics.sendAnalyticEvent(evt)
                            }
                        }
                    }
                    is Source -> {
                        val evt = analytics.newEvent(AIMAnalyticEvent.Event.STREAM_ERROR)
                        nowPlayingId?.let {
                            evt.putValue(
                                AIMAnalyticEvent.PlaceHolder.NOW_PLAYING_STATION_ID,
                                it,
                            )
                        }
                        nowPlayingTitle?.let {
                            evt.putValue(
                                AIMAnalyticEvent.PlaceHolder.NOW_PLAYING_STATION_NAME,
                                it,
                            )
                        }
                        errorDescription?.let {
                            evt.putValue(
                                AIMAnalyticEvent.PlaceHolder.ERROR_DESCRIPTION,
                                it,
                            )
                        }
                        evt.putValue(
                            AIMAnalyticEvent.PlaceHolder.AUDIO_ROUTE,
                            audioRoot,
                        )
                        analytics.sendAnalyticEvent(evt)
                    }
                }
            }

            PlayerEvent.CAST_DEVICE_CONNECTED -> {
                // The cast throws ClassCastException if the player's config is not a PlayerConfig.
                castConnectionName =
                    (player.config as PlayerConfig).playerProviderRouter.remoteConnectionName
                val evt = analytics.newEvent(AIMAnalyticEvent.Event.CHROMECAST_SESSION_START)
                // The connect event is sent even when no name is available, just without the name
                // placeholder.
                castConnectionName?.let {
                    evt.putValue(AIMAnalyticEvent.PlaceHolder.CHROMECAST_CONNECTION_NAME, it)
                }
                analytics.sendAnalyticEvent(evt)
            }

            PlayerEvent.CAST_DEVICE_DISCONNECTED -> {
                val evt = analytics.newEvent(AIMAnalyticEvent.Event.CHROMECAST_SESSION_END)
                castConnectionName?.let {
                    evt.putValue(AIMAnalyticEvent.PlaceHolder.CHROMECAST_CONNECTION_NAME, it)
                }
                analytics.sendAnalyticEvent(evt)
                // Cleared after sending so that a later disconnect without a new connect does not
                // reuse an old name.
                castConnectionName = null
            }
        }
    }

}
