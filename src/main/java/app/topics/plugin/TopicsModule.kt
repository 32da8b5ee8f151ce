package app.topics.plugin

import app.ads2.SdkModule
import com.obleno.core.topics.models.ConfigTopicsPlugin

/**
 * The topics plugin as the SDK sees it: a module that also gives the ad requests the current
 * topics (their count and encoded value).
 */
interface TopicsModule : SdkModule<ConfigTopicsPlugin> {
    fun getCachedTopicsValues(): Pair<Int?, String?>

    suspend fun getCurrentTopicsValues(): Pair<Int?, String?>

    fun activityOnDestroy()
}
