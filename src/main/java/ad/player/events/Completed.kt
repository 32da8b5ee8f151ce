/*
 * Playback event valued "completed"; unlike CompleteProgress, it has no tracking type.
 */
package ad.player.events

import ad.player.events.AdEvent2.PlaybackEvent

object Completed : PlaybackEvent("completed")
