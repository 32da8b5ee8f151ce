/*
 * Progress event valued "mid_point" that fires at 0.5 and tracks as MIDPOINT.
 */
package ad.player.events

import ad.player.events.AdEvent2.ProgressEvent

object Midpoint : ProgressEvent("mid_point")
