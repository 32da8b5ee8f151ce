package app.ads2

import kotlin.reflect.KClass

/**
 * A module of the ad SDK (interactive ads, data collection, ...) with its own configuration.
 */
interface SdkModule<T : Enablable> {
    val moduleId: String
    val configClass: KClass<T>

    fun defaultConfiguration(): T

    /** The given configuration within the module's limits, or the default for anything else. */
    fun validatedConfiguration(config: Any): T

    fun initialize(config: T?, onInitialized: (() -> Unit)?)

    fun uninitialize()
}
