package datacollector

import app.ads2.Enablable
import app.ads2.SdkModule
import kotlin.reflect.KClass

/**
 * The data collection module of the SDK, registered at the SDK's start and initialized when the
 * ZC config enables it. The integrator can turn data collection off (`OblenoSdk
 * .disableDataCollection`); the collectors that send the device data wait in pending.
 */
object DataCollectorModule : SdkModule<DataCollectorModule.ConfigDataCollector> {

    /** Whether the integrator turned data collection off; kept across initializations. */
    @Volatile
    var disableDataCollection: Boolean = false

    @Volatile
    var config: ConfigDataCollector? = null
        private set

    /** Whether the module runs: initialized with an enabled config and not turned off. */
    val isCollecting: Boolean
        get() = config?.enabled == true && !disableDataCollection

    override val moduleId: String = "dataCollector"

    override val configClass: KClass<ConfigDataCollector> = ConfigDataCollector::class

    override fun defaultConfiguration(): ConfigDataCollector = ConfigDataCollector()

    override fun validatedConfiguration(config: Any): ConfigDataCollector =
        config as? ConfigDataCollector ?: defaultConfiguration()

    override fun initialize(config: ConfigDataCollector?, onInitialized: (() -> Unit)?) {
        this.config = config ?: defaultConfiguration()
        onInitialized?.invoke()
    }

    override fun uninitialize() {
        config = null
    }

    /** The module's part of the ZC config. */
    data class ConfigDataCollector(@JvmField val enabled: Boolean = true) : Enablable {
        override fun getEnabled(): Boolean = enabled
    }
}
