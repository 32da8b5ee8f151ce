/*
 * Progress event valued "start" that fires at 0.0 and tracks as START.
 */
package ad.player.events

import ad.player.events.AdEvent2.ProgressEvent

object Start : ProgressEvent("start")
