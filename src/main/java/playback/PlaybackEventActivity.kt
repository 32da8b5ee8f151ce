package playback

import ad.player.events.AdEvent2.PlaybackEvent
import ad.player.events.DidFinishBuffering
import ad.player.events.DidResumePlaying
import ad.player.events.DidStartPlaying
import ad.player.events.WillStartBuffering

/**
 * True while the ad is under way on the player: started, resumed, or buffering after either.
 * Paused, not yet started and finished ads are not actively playing.
 */
val PlaybackEvent.isActivePlaying: Boolean
    get() = this == DidStartPlaying || this == DidResumePlaying || this == WillStartBuffering || this == DidFinishBuffering
