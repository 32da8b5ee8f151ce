package com.obleno.mercury.plugin

import android.content.Context
import analytics.connector.AnalyticsConnectorImpl
import app.ads.player.AppContextHolder
import app.ads2.SdkModule
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.mercury.di.DefaultSchedulerProvider
import com.obleno.mercury.di.MercuryEventSaver
import com.obleno.mercury.plugin.config.ConfigMercuryAnalyticsPlugin
import core.MercuryComponents
import core.MercuryEventStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mercury.events.AnalyticsEventMapper

/**
 * The event uploader module: once initialized, it receives the SDK's analytics events as a
 * connector of the analytics manager, stores the ad lifecycle events among them in its database
 * and, when a batch is full or the analytics are sent, has the sync worker
 * (`MercuryEventSyncWorker`) post them to the configured endpoint.
 */
object MercuryAnalyticsPlugin : SdkModule<ConfigMercuryAnalyticsPlugin> {

    override val moduleId = "mercury"

    override val configClass = ConfigMercuryAnalyticsPlugin::class

    @Volatile
    internal var components: MercuryComponents? = null

    @Volatile
    internal var config: ConfigMercuryAnalyticsPlugin = ConfigMercuryAnalyticsPlugin()

    private var connector: Connector? = null

    override fun defaultConfiguration() = ConfigMercuryAnalyticsPlugin()

    override fun validatedConfiguration(config: Any) = config as? ConfigMercuryAnalyticsPlugin ?: defaultConfiguration()

    /** The SDK's start: the module runs on the application context the SDK holds. */
    override fun initialize(config: ConfigMercuryAnalyticsPlugin?, onInitialized: (() -> Unit)?) {
        AppContextHolder.context?.let { initialize(it, config ?: defaultConfiguration()) }
        onInitialized?.invoke()
    }

    @Synchronized
    fun initialize(context: Context, config: ConfigMercuryAnalyticsPlugin) {
        if (!config.enabled || connector != null) return
        this.config = config
        val dependencies = dependencies(context)
        val store = MercuryEventStore(
            AnalyticsEventMapper("obleno-sdk", context.packageName),
            dependencies.batcher.value
        )
        connector = Connector(store).also { AppContextHolder.analyticsManager?.addConnector(it) }
    }

    @Synchronized
    override fun uninitialize() {
        connector?.scope?.cancel()
        connector = null
        components = null
    }

    /** The uploader's parts, made once for the application. */
    @Synchronized
    internal fun dependencies(context: Context): MercuryComponents =
        components ?: MercuryComponents(context.applicationContext, config).also { components = it }

    /** Stores each logged event off the caller's thread; a send starts the upload. */
    private class Connector(private val store: MercuryEventStore) : AnalyticsConnectorImpl(null) {
        val scope = CoroutineScope(SupervisorJob() + DefaultSchedulerProvider.instance())

        override fun onLog(event: AnalyticsEvent) {
            scope.launch { MercuryEventSaver(store, event).save() }
        }

        override fun onSend() {
            store.batcher.scheduleSync()
        }
    }
}
