/*
 * Playback event valued "did_pause_playing" that maps to tracking type PAUSE.
 */
package ad.player.events

import ad.player.events.AdEvent2.PlaybackEvent

object DidPausePlaying : PlaybackEvent("did_pause_playing")
