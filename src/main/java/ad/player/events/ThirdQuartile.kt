/*
 * Progress event valued "third_quartile" that fires at 0.75 and tracks as THIRD_QUARTILE.
 */
package ad.player.events

import ad.player.events.AdEvent2.ProgressEvent

object ThirdQuartile : ProgressEvent("third_quartile")
