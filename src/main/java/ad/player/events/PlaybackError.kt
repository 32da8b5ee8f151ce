/*
 * Playback event valued "error", the same as AdError's value; it maps to no tracking type.
 */
package ad.player.events

import ad.player.events.AdEvent2.PlaybackEvent

object PlaybackError : PlaybackEvent("error")
