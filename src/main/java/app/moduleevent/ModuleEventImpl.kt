package app.moduleevent

import ad.player.events.AdEvent2
import app.ads2.AdDetails
import app.ads2.AdModule
import app.ads2.ModuleEvent

/**
 * The ModuleEvent Implementation
 */
data class ModuleEventImpl(
    override val type: AdEvent2,
    override val adBaseManagerForModules: AdModule,
    override val ad: AdDetails? = null,
    override val extraAdData: Map<String, Any?>? = null,
    override val error: Error? = null
) : ModuleEvent
