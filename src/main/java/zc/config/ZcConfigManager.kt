/*
 * Holds the current ZCConfig, installation id and registered listeners in one process-wide object.
 * JSON is decoded with Moshi into a ZCConfig that is rebuilt with clamped location precision and
 * motion percentage. Each module's section is decoded into the config class that
 * ModuleLifecycleManager registers for it. Listeners are notified in separate coroutines on the
 * main dispatcher, each with a snapshot of the counter and config. Storage reads and writes run on
 * a caller-chosen dispatcher, defaulting to IO, while cleanup and reinit reset different subsets
 * of state.
 */
package zc.config

import app.ads2.Enablable
import app.ads2.ModuleLifecycleManager
import app.core.HttpRequest
import logging.Logger
import sdk2.OblenoSdk as AdSdk
import com.obleno.common.SDKError
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.log.LogType
import com.obleno.core.topics.models.TopicsCacheTypeJsonAdapter
import com.obleno.core.zc.internal.AnalyticsLevelMoshiAdapter
import com.obleno.core.zc.model.ZCConfig
import com.obleno.core.zc.model.ZCConfigGeneral
import com.obleno.core.zc.model.ZCConfigLocation
import com.obleno.core.zc.model.ZCConfigMotionActivity
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import zc.listener.ZcConfigListener
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Retrieves and manages the ZC configuration.
 */
object ZcConfigManager {

    /**
     * Inclusive bounds used by parseConfig to clamp location precisionDecimals, for example 25
     * becomes 20 and -3 becomes 0.
     */
    const val GENERAL_MAX_PRECISION_DECIMALS_MAX = 20
    const val GENERAL_MAX_PRECISION_DECIMALS_MIN = 0

    internal const val prefName = "zcConfig"
    internal const val prefFilename = "zc.json"

    var installationId: String? = null
        internal set
    /**
     * cleanup cancels this request before clearing it, whereas reinit only drops the reference.
     */
    internal var configUrlTask: HttpRequest? = null

    /**
     * Only the getter is synchronized on this object; the internal setter carries no annotation.
     */
    @get:Synchronized
    var zcConfig = ZCConfig()
        internal set

    /**
     * listeners notified about config changes
     */
    private val listeners = arrayListOf<ZcConfigListener>()

    /**
     * Its current value is passed to each listener notification; reinit sets it back to 0 and
     * cleanup leaves it unchanged.
     */
    internal val setInstallationIdCounter = AtomicInteger(0)

    /**
     * Moshi consults adapters in the order they are added, so the two custom adapters take
     * precedence over the reflective Kotlin factory.
     */
    private val moshi = Moshi.Builder()
        .add(AnalyticsLevelMoshiAdapter())
        .add(TopicsCacheTypeJsonAdapter())
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * Registers a listener. Returns false if it was already registered.
     * When immediateCall is true, the listener is notified on the main dispatcher
     * with the current config and the current installation id counter.
     */
    fun addListener(listener: ZcConfigListener, immediateCall: Boolean = false): Boolean {
        // The contains check under the listeners lock keeps a listener from being registered
        // twice.
        synchronized(listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener)
                if (immediateCall) {
                    // notify the caller about the zcConfig
                    val currentCounter =
                        setInstallationIdCounter.get() // counter value at registration time
                    // Counter and config are captured before launching, so the new listener gets
                    // the values current at registration even if they change before the coroutine
                    // runs.
                    val config = zcConfig
                    // A plain Main launch is dispatched rather than run inline, so the
                    // notification happens after addListener has returned.
                    val scope = CoroutineScope(Dispatchers.Main)
                    scope.launch {
                        notifyListener(
                            currentCounter,
                            listener,
                            config
                        ) // notify just the listener added
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * Resets memory only: it cancels the pending request, drops listeners, id and config, and
     * leaves stored data and the counter untouched.
     */
    fun cleanup() {
        configUrlTask?.cancel()
        configUrlTask = null
        synchronized(listeners) {
            listeners.clear()
        }

        installationId = null
        zcConfig = ZCConfig()
    }

    internal fun cleanupStorageAndMemory() {
        cleanup()
        // The deletion is launched on Main and switched to IO inside, so this method returns
        // before stored data is removed.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            deleteDataInSharedPreferences(Dispatchers.IO)
        }
    }

    private suspend fun deleteDataInSharedPreferences(dispatcher: CoroutineDispatcher) =
        withContext(dispatcher) {
            deleteConfigFromSharedPreferences()
        }

    internal suspend fun saveToSharedPreferences(jsonString: String, dispatcher: CoroutineDispatcher) =
        withContext(dispatcher) {
            saveConfigToSharedPreferences(jsonString)
        }

    /**
     * installationId is added only when non-null, and nothing is logged when AdSdk.analytics is
     * null.
     */
    internal fun logZcLoadError(fromCache: Boolean, installationId: String?, errorCode: SDKError.SDKErrorCode) {
        val params = mutableMapOf<String, Any>()
        params["fromCache"] = fromCache
        params["error"] = errorCode.rawValue.toString()
        if (installationId != null) {
            params["installationId"] = installationId
        }
        val event = AnalyticsEvent("zc-load-error", "ZC", AnalyticsCollector.Level.ERROR, params)
        AdSdk.analytics?.log(event)
    }

    internal fun logZcLoadOk(fromCache: Boolean, installationId: String?) {
        val params = mutableMapOf<String, Any>()
        params["fromCache"] = fromCache
        if (installationId != null) {
            params["installationId"] = installationId
        }
        val event = AnalyticsEvent("zc-load-ok", "ZC", AnalyticsCollector.Level.INFO, params)
        AdSdk.analytics?.log(event)
    }

    internal fun notifyListeners(counter: Int, config: ZCConfig) {
        Logger.log(LogType.d, "ZcConfig", config.toString())
        // The lock covers only launching one Main coroutine per listener; the callbacks themselves
        // run later, outside the lock.
        synchronized(listeners) {
            listeners.forEach { listener ->
                val scope = CoroutineScope(Dispatchers.Main)
                scope.launch {
                    notifyListener(counter, listener, config)
                }
            }
        }
    }

    /**
     * get all the default config for modules
     * the map returned contains key -> module id and value -> default configuration
     *
     * @return Map<String, Any> map containing modules (not null)
     */
    internal fun getDefaultConfigForModules(): Map<String, Any> {
        // associateBy keeps the last module when two share a moduleId.
        return ModuleLifecycleManager.modulesMap.values.associateBy({ it.moduleId }, {
            it.defaultConfiguration()
        })
    }


    internal suspend fun loadFromSharedPreferences(dispatcher: CoroutineDispatcher = Dispatchers.IO): ZCConfig {
        return withContext(dispatcher) {
            loadConfigFromSharedPreferences()
        }
    }

    /**
     * Returns null when decoding throws, including errors raised in parseModuleConfigs, or when
     * fromJson returns null. For example, percentage 150 becomes 100, and modules are replaced by
     * the typed configs.
     */
    internal fun parseConfig(jsonString: String): ZCConfig? {
        return try {
            moshi.adapter(
                ZCConfig::class.java
            ).fromJson(jsonString)?.let { config ->
                val precisionDeciamls = config.general.location.precisionDecimals
                    .coerceAtLeast(GENERAL_MAX_PRECISION_DECIMALS_MIN)
                    .coerceAtMost(GENERAL_MAX_PRECISION_DECIMALS_MAX)
                val fullConfig = ZCConfig(
                    ZCConfigGeneral(
                        location = ZCConfigLocation(
                            enabled = config.general.location.enabled,
                            precisionDecimals = precisionDeciamls
                        ),
                        motionActivity = ZCConfigMotionActivity(
                            percentage = config.general.motionActivity.percentage
                                .coerceAtMost(100)
                                .coerceAtLeast(0)
                        ),
                        threshold = config.general.threshold,
                        label = config.general.label
                    ), modules = parseModuleConfigs(config), // list of modules
                    analytics = config.analytics,
                    podcast = config.podcast
                )
                // This returns from parseConfig itself, not just from the let block.
                return fullConfig
            }
        } catch (e: Exception) {
            println("error parsing ZC $e")
            null
        }
    }

    private fun parseModuleConfigs(
        config: ZCConfig
    ): Map<String, Enablable> {

        // Each registered module's raw map is re-encoded to JSON and decoded with that module's
        // configClass. Modules with no entry, a non-map entry or a null decode are left out, and
        // the rest pass through validatedConfiguration.
        return ModuleLifecycleManager.modulesMap.values.mapNotNull { module ->
            val data = moshi.adapter<Any>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
                .toJson(config.modules[module.moduleId] as? Map<*, *> ?: return@mapNotNull null)

            moshi.adapter<Enablable>(
                module.configClass.java
            ).fromJson(data)?.run {
                module.moduleId to module.validatedConfiguration(this)
            }
        }.toMap()
    }

    /**
     * Reinitialize ZC internal data.
     */
    internal fun reinit() {
        // Unlike cleanup, this resets the counter and leaves zcConfig and any running request as
        // they are.
        installationId = null
        listeners.clear()
        configUrlTask = null
        setInstallationIdCounter.set(0)
    }

    fun removeListener(listener: ZcConfigListener): Boolean {
        synchronized(listeners) {
            // Returns true only if the listener was registered.
            return listeners.remove(listener)
        }
    }

    suspend fun setInstallationId(
        installationId: String,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Boolean {
        return withContext(dispatcher) {
            // The same dispatcher is passed on, so the storage helper can run its own work on it
            // as well.
            setInstallationIdInStorage(this@ZcConfigManager, installationId, dispatcher)
        }
    }

    /**
     * Returns a copy of the config where every registered module has a configuration,
     * falling back to the module default when the config has none.
     */
    internal fun updateConfigForModules(config: ZCConfig): ZCConfig {
        // For example, with modules a and b registered and a config holding only a and c, the
        // result holds a's config, b's default and no c.
        val modules = mutableMapOf<String, Any>()
        ModuleLifecycleManager.modulesMap.values.forEach { module ->
            modules[module.moduleId] = config.modules[module.moduleId] ?: module.defaultConfiguration()
        }
        return ZCConfig(config.general, modules, config.analytics, config.podcast)
    }
}
