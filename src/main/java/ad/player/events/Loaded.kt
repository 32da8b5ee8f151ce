/*
 * Progress event valued "loaded" that fires on load (-1.0) and tracks as LOADED.
 */
package ad.player.events

import ad.player.events.AdEvent2.ProgressEvent

object Loaded : ProgressEvent("loaded")
