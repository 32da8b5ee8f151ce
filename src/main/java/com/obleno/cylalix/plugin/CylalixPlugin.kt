package com.obleno.cylalix.plugin

import app.ads.player.AppContextHolder
import app.ads2.ModuleConnector
import app.ads2.SdkModule
import app.cylalix.events.CylalixEventHandler
import com.obleno.cylalix.plugin.config.ConfigCylalixPlugin
import kotlin.reflect.KClass

/**
 * The ad measurement module of the SDK: while initialized and enabled, its event handler hears the
 * ad managers' events and [cylalixModel] measures each ad they play in an Open Measurement ad
 * session.
 */
object CylalixPlugin : SdkModule<ConfigCylalixPlugin> {

    override val moduleId: String = "cylalix"

    override val configClass: KClass<ConfigCylalixPlugin> = ConfigCylalixPlugin::class

    @Volatile
    var config: ConfigCylalixPlugin = defaultConfiguration()
        private set

    /** Null while the module is not running; the event handler then only logs. */
    @Volatile
    var cylalixModel: CylalixModel? = null
        private set

    private val eventHandler = CylalixEventHandler()

    override fun defaultConfiguration(): ConfigCylalixPlugin = ConfigCylalixPlugin()

    override fun validatedConfiguration(config: Any): ConfigCylalixPlugin =
        config as? ConfigCylalixPlugin ?: defaultConfiguration()

    /** A second call without an uninitialize in between only invokes the callback. */
    @Synchronized
    override fun initialize(config: ConfigCylalixPlugin?, onInitialized: (() -> Unit)?) {
        val context = AppContextHolder.applicationContext
        if (cylalixModel == null) {
            this.config = config ?: defaultConfiguration()
            if (this.config.enabled && context != null) {
                cylalixModel = CylalixModel(context)
                ModuleConnector.add(eventHandler)
            }
        }
        onInitialized?.invoke()
    }

    @Synchronized
    override fun uninitialize() {
        ModuleConnector.remove(eventHandler)
        cylalixModel?.finishCylalixTracking()
        cylalixModel = null
        config = defaultConfiguration()
    }
}
