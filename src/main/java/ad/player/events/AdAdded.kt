/*
 * Singleton lifecycle event valued "ad_added"; lifecycle events have no tracking conversion.
 */
package ad.player.events

import ad.player.events.AdEvent2.AdLifecycleEvent

object AdAdded : AdLifecycleEvent("ad_added")
