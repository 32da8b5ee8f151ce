package app.ads2

/**
 * The SDK's registry of modules (interactive ads, data collection, measurement, the event
 * uploader, topics): modules are added at the SDK's start, each enabled one is initialized with
 * the configuration the ZC config gives it, and all are uninitialized at the SDK's cleanup.
 */
object ModuleLifecycleManager {

    /** The registered modules by module id, in the order they were added. */
    val modulesMap: MutableMap<String, SdkModule<*>> = linkedMapOf()

    private val initializedModules = linkedSetOf<SdkModule<*>>()

    @Synchronized
    fun addModule(module: SdkModule<*>) {
        modulesMap[module.moduleId] = module
    }

    /**
     * Initializes each registered module whose configuration (from [configFor]) is enabled; a
     * module already initialized is left as it is.
     */
    @Synchronized
    fun initializeEnabledModules(configFor: (SdkModule<*>) -> Enablable) {
        modulesMap.values.forEach { module ->
            val config = configFor(module)
            if (config.enabled && initializedModules.add(module)) {
                @Suppress("UNCHECKED_CAST")
                (module as SdkModule<Enablable>).initialize(config, null)
            }
        }
    }

    /** Uninitializes the initialized modules and forgets every registered one. */
    @Synchronized
    fun uninitialize() {
        initializedModules.forEach { it.uninitialize() }
        initializedModules.clear()
        modulesMap.clear()
    }
}
