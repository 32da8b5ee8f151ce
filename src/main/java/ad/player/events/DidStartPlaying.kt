/*
 * Playback event valued "did_start_playing"; unlike Start, it maps to no tracking type.
 */
package ad.player.events

import ad.player.events.AdEvent2.PlaybackEvent

object DidStartPlaying : PlaybackEvent("did_start_playing")
