/*
 * Passes TopicsModule calls on to a topics plugin singleton, found by reflection, when one is
 * present. The lookup runs lazily on first access to topicsModule. Without a plugin, calls do
 * nothing or return defaults: an empty module id, a new ConfigTopicsPlugin, or a pair of nulls.
 */
package app.topics.plugin

import com.obleno.core.topics.models.ConfigTopicsPlugin

object TopicsPluginBridge : TopicsModule {
    /**
     * lazy keeps the first result, null included, so a missing plugin is never looked up again.
     */
    private val topicsModuleLazy = lazy { tryToGetTopics() }

    internal val topicsModule : TopicsModule? get() = topicsModuleLazy.value

    val isAvailable get() = topicsModule != null

    override val configClass get() = ConfigTopicsPlugin::class

    override val moduleId get() = topicsModule?.moduleId ?: ""

    // Looks up the topics plugin by reflection; null when it is not present.
    private fun tryToGetTopics(): TopicsModule? {
        try {
            val manager = Class.forName("com.obleno.topicsapi.TopicsPluginManager")
                .getField("INSTANCE")
                .get(null)
            // An INSTANCE that does not implement TopicsModule is treated as no plugin.
            if (manager is TopicsModule) {
                return manager
            }
        } catch (e: Exception) { }
        return null
    }

    override fun defaultConfiguration() = topicsModule?.defaultConfiguration() ?: ConfigTopicsPlugin()

    override fun validatedConfiguration(config: Any) = topicsModule?.validatedConfiguration(config) ?: ConfigTopicsPlugin()

    override fun initialize(config: ConfigTopicsPlugin?, factory: (() -> Unit)?) {
        topicsModule?.initialize(config, factory)
    }

    override fun uninitialize() {
        topicsModule?.uninitialize()
    }

    override fun getCachedTopicsValues(): Pair<Int?, String?> {
        return topicsModule?.getCachedTopicsValues() ?: Pair(null, null)
    }

    override suspend fun getCurrentTopicsValues(): Pair<Int?, String?> {
        return topicsModule?.getCurrentTopicsValues() ?: Pair(null, null)
    }

    /**
     * Not passed on to the plugin; it does nothing in every case.
     */
    override fun activityOnDestroy() {}
}
