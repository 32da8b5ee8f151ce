/*
 * Progress event valued "complete" that fires at fraction 1.0 and tracks as COMPLETE.
 */
package ad.player.events

import ad.player.events.AdEvent2.ProgressEvent

object CompleteProgress : ProgressEvent("complete")
