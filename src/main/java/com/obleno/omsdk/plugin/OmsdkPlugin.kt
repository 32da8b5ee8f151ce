package com.obleno.omsdk.plugin

import app.ads.player.AppContextHolder
import app.ads2.ModuleConnector
import app.ads2.SdkModule
import app.omsdk.events.OmsdkEventHandler
import com.obleno.omsdk.plugin.config.ConfigOmsdkPlugin
import kotlin.reflect.KClass

/**
 * The ad measurement module of the SDK: while initialized and enabled, its event handler hears the
 * ad managers' events and [omsdkModel] measures each ad they play in an Open Measurement ad
 * session.
 */
object OmsdkPlugin : SdkModule<ConfigOmsdkPlugin> {

    override val moduleId: String = "cylalix"

    override val configClass: KClass<ConfigOmsdkPlugin> = ConfigOmsdkPlugin::class

    @Volatile
    var config: ConfigOmsdkPlugin = defaultConfiguration()
        private set

    /** Null while the module is not running; the event handler then only logs. */
    @Volatile
    var omsdkModel: OmsdkModel? = null
        private set

    private val eventHandler = OmsdkEventHandler()

    override fun defaultConfiguration(): ConfigOmsdkPlugin = ConfigOmsdkPlugin()

    override fun validatedConfiguration(config: Any): ConfigOmsdkPlugin =
        config as? ConfigOmsdkPlugin ?: defaultConfiguration()

    /** A second call without an uninitialize in between only invokes the callback. */
    @Synchronized
    override fun initialize(config: ConfigOmsdkPlugin?, onInitialized: (() -> Unit)?) {
        val context = AppContextHolder.applicationContext
        if (omsdkModel == null) {
            this.config = config ?: defaultConfiguration()
            if (this.config.enabled && context != null) {
                omsdkModel = OmsdkModel(context)
                ModuleConnector.add(eventHandler)
            }
        }
        onInitialized?.invoke()
    }

    @Synchronized
    override fun uninitialize() {
        ModuleConnector.remove(eventHandler)
        omsdkModel?.finishOmsdkTracking()
        omsdkModel = null
        config = defaultConfiguration()
    }
}
