package app.podcast.download

import ad.player.events.AdManager
import com.ad.core.macro.MacroContext

/**
 * Tracks the ads of a downloaded podcast episode and fills tracking macros from the ad playing now.
 * Its implementation, the podcast ad manager, is not in yet.
 */
interface AdTracker : AdManager {
    val currentMacroContext: MacroContext
}
