package com.obleno.cylalix.plugin

import app.ads2.SdkModule
import com.obleno.cylalix.plugin.config.ConfigCylalixPlugin
import kotlin.reflect.KClass

/**
 * The ad measurement module of the SDK: while initialized and enabled, it measures each ad the
 * ad managers play in an Open Measurement ad session.
 */
object CylalixPlugin : SdkModule<ConfigCylalixPlugin> {

    override val moduleId: String = "cylalix"

    override val configClass: KClass<ConfigCylalixPlugin> = ConfigCylalixPlugin::class

    @Volatile
    var config: ConfigCylalixPlugin = defaultConfiguration()
        private set

    override fun defaultConfiguration(): ConfigCylalixPlugin = ConfigCylalixPlugin()

    override fun validatedConfiguration(config: Any): ConfigCylalixPlugin =
        config as? ConfigCylalixPlugin ?: defaultConfiguration()

    @Synchronized
    override fun initialize(config: ConfigCylalixPlugin?, onInitialized: (() -> Unit)?) {
        this.config = config ?: defaultConfiguration()
        onInitialized?.invoke()
    }

    @Synchronized
    override fun uninitialize() {
        config = defaultConfiguration()
    }
}
