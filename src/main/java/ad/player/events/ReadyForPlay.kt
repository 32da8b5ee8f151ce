/*
 * Playback event valued "ready_for_play", with no mapped tracking type.
 */
package ad.player.events

import ad.player.events.AdEvent2.PlaybackEvent

object ReadyForPlay : PlaybackEvent("ready_for_play")
