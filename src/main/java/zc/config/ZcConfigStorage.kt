package zc.config

import android.content.Context
import android.content.SharedPreferences
import app.ads.player.AppContextHolder
import app.core.HttpRequest
import com.obleno.common.SDKError
import com.obleno.core.zc.ZCEventType
import com.obleno.core.zc.model.ZCConfig
import kotlinx.coroutines.CoroutineDispatcher
import zc.listener.ZcConfigListener

/*
 * The steps of [ZcConfigManager] that fetch, keep and hand on the ZC config of an installation.
 */

/**
 * Where the ZC config of an installation is fetched: `{base}/{installationId}.json`, the base
 * being the system property `app.zcConfigUrl`; null when no base is set.
 */
internal fun zcConfigUrl(installationId: String): String? =
    System.getProperty("app.zcConfigUrl")?.let { it + "/" + installationId + ".json" }

private fun zcPreferences(): SharedPreferences? =
    AppContextHolder.context?.getSharedPreferences(ZcConfigManager.prefFilename, Context.MODE_PRIVATE)

internal fun saveConfigToSharedPreferences(jsonString: String) {
    zcPreferences()?.edit()?.putString(ZcConfigManager.prefName, jsonString)?.apply()
}

internal fun deleteConfigFromSharedPreferences() {
    zcPreferences()?.edit()?.remove(ZcConfigManager.prefName)?.apply()
}

/** The stored config JSON, if one was kept. */
internal fun storedConfigJson(): String? = zcPreferences()?.getString(ZcConfigManager.prefName, null)

/** The stored config, or the default config when none is kept or it no longer parses. */
internal fun loadConfigFromSharedPreferences(): ZCConfig =
    storedConfigJson()?.let { ZcConfigManager.parseConfig(it) } ?: ZCConfig()

/**
 * Hands [config] to [listener] unless another installation id was set since [counter] was taken
 * (the config is then out of date and the newer one follows).
 */
internal fun notifyListener(counter: Int, listener: ZcConfigListener, config: ZCConfig) {
    if (counter != ZcConfigManager.setInstallationIdCounter.get()) return
    listener.onReceiveZCEvent(config, ZCEventType.UPDATED)
}

/**
 * Sets the installation id and loads its config: fetched from the ZC server and kept, or, when
 * the fetch or its parsing fails, the kept one. Every registered module gets its configuration
 * (its default where the config has none) and the listeners hear of the result.
 * @return false when neither a fetched nor a kept config could be had (the defaults are used)
 */
internal suspend fun setInstallationIdInStorage(
    manager: ZcConfigManager,
    installationId: String,
    dispatcher: CoroutineDispatcher
): Boolean {
    val counter = manager.setInstallationIdCounter.incrementAndGet()
    manager.installationId = installationId
    val request = zcConfigUrl(installationId)?.let { HttpRequest(it) }
    manager.configUrlTask = request
    val result = request?.executeSuspendingCall(dispatcher)
    val json = (result?.success as? Pair<*, *>)?.first as? String
    val fetched = json?.let { manager.parseConfig(it) }
    if (json != null && fetched != null) {
        manager.saveToSharedPreferences(json, dispatcher)
        manager.zcConfig = manager.updateConfigForModules(fetched)
        manager.logZcLoadOk(false, installationId)
        manager.notifyListeners(counter, manager.zcConfig)
        return true
    }
    val errorCode = (result?.failure as? SDKError)?.sdkErrorCode
        ?: if (json == null) SDKError.SDKErrorCode.BAD_DATA_FROM_REMOTE else SDKError.SDKErrorCode.PARSING_ERROR
    manager.logZcLoadError(false, installationId, errorCode)

    val kept = storedConfigJson() != null
    manager.zcConfig = manager.updateConfigForModules(manager.loadFromSharedPreferences(dispatcher))
    if (kept) manager.logZcLoadOk(true, installationId)
    manager.notifyListeners(counter, manager.zcConfig)
    return kept
}
