/*
 * Classifies each playback event as counting toward active playing or not. The when covers every
 * listed event with no else branch. Events that start, resume, buffer or prepare playback give
 * true. Errors and unknown events also give true. Pauses, finishes, completions, skips and
 * lifecycle events give false.
 */
package playback.state

import ad.player.events.AdEvent2
import ad.player.events.AdUpdated
import ad.player.events.AllAdsCompleted
import ad.player.events.Completed
import ad.player.events.DidFinishBuffering
import ad.player.events.DidFinishPlaying
import ad.player.events.DidPausePlaying
import ad.player.events.DidResumePlaying
import ad.player.events.DidSkip
import ad.player.events.DidStartPlaying
import ad.player.events.FirstAdWillInitialize
import ad.player.events.Initialized
import ad.player.events.NotUsed
import ad.player.events.PlaybackError
import ad.player.events.PreparingForPlay
import ad.player.events.ReadyForPlay
import ad.player.events.UnknownEvent
import ad.player.events.WillStartBuffering

internal fun AdEvent2.PlaybackEvent.isActivePlaying(): Boolean =
    when (this) {
        DidStartPlaying -> true

        DidPausePlaying -> false

        DidFinishPlaying -> false

        DidResumePlaying -> true

        DidFinishBuffering -> false

        // Buffering is split by phase. For example, WillStartBuffering gives true and the matching
        // DidFinishBuffering gives false.
        WillStartBuffering -> true

        PreparingForPlay -> true

        // ReadyForPlay gives false even though PreparingForPlay before it gave true.
        ReadyForPlay -> false

        // PlaybackError counts as active playing, unlike Completed or DidSkip.
        PlaybackError -> true

        Completed -> false

        DidSkip -> false

        FirstAdWillInitialize -> false

        AllAdsCompleted -> false

        AdUpdated -> false

        Initialized -> false

        NotUsed -> false

        // UnknownEvent gives true, in the same group as the start and resume events.
        UnknownEvent -> true
    }
