package adrequest

import com.ad.core.macro.MacroContext
import vast.VastAdData

/**
 * The request's macro context for the ads under [wrapper]: a copy whose blocked ad categories
 * also hold the categories the wrapper blocks, so the requests below it carry them on.
 */
fun AdRequestHandler.Companion.addBlockedAdCategories(context: MacroContext, wrapper: VastAdData?): MacroContext {
    val blocked = wrapper?.blockedAdCategories?.mapNotNull { it.value?.trim() }?.filter { it.isNotEmpty() }
    if (blocked.isNullOrEmpty()) return context
    return context.copy(blockedAdCategories = (context.blockedAdCategories.orEmpty() + blocked).distinct())
}
