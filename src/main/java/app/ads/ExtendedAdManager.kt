package app.ads

import ad.player.events.AdManager
import com.ad.core.macro.MacroContext

/**
 * An ad manager of ads inserted into a stream, which fills tracking macros from the ad playing now.
 * Its implementation is the stream ad manager, ad/manager2/AdManager.kt.
 */
interface ExtendedAdManager : AdManager {
    val currentMacroContext: MacroContext
}
