/*
 * Progress event valued "first_quartile" that fires at 0.25 and tracks as FIRST_QUARTILE.
 */
package ad.player.events

import ad.player.events.AdEvent2.ProgressEvent

object FirstQuartile : ProgressEvent("first_quartile")
