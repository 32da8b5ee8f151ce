/*
 * Playback event valued "did_resume_playing" that maps to tracking type RESUME.
 */
package ad.player.events

import ad.player.events.AdEvent2.PlaybackEvent

object DidResumePlaying : PlaybackEvent("did_resume_playing")
