/*
 * Playback event valued "not_used" that maps to tracking type NOT_USED.
 */
package ad.player.events

import ad.player.events.AdEvent2.PlaybackEvent

object NotUsed : PlaybackEvent("not_used")
