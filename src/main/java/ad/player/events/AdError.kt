/*
 * Singleton lifecycle event valued "error", the same string PlaybackError carries.
 */
package ad.player.events

import ad.player.events.AdEvent2.AdLifecycleEvent

object AdError : AdLifecycleEvent("error")
