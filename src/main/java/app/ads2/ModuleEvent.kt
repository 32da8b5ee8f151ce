package app.ads2

import ad.player.events.AdEvent
import ad.player.events.AdEvent2

/**
 * Ad event that can also carry the originating module, extra data and an error.
 * (Kotlin form of ModuleEvent.java, which its Kotlin implementation overrides with properties.)
 */
interface ModuleEvent : AdEvent {

    override val extraAdData: Map<String, Any?>?

    override val type: AdEvent2

    /**
     * Typed VAST details of the ad the event is about.
     */
    override val ad: AdDetails?

    val adBaseManagerForModules: AdModule

    val error: Error?
}
