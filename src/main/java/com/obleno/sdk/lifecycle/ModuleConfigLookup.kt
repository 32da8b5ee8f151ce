package com.obleno.sdk.lifecycle

import app.ads2.Enablable
import app.ads2.SdkModule
import zc.config.ZcConfigManager

/**
 * SDK initialization step.
 *
 * Resolves a module's [Enablable] configuration from the ZC config, falling back to
 * that module's default configuration when its entry is missing or of another
 * type.
 */
object ModuleConfigLookup : (SdkModule<*>) -> Enablable {

    /**
     * A missing entry and an entry of a type other than Enablable both fall back to the module's
     * default configuration.
     */
    override operator fun invoke(moduleLifecycle: SdkModule<*>): Enablable =
        ZcConfigManager.zcConfig.modules[moduleLifecycle.moduleId]
            .let { it as? Enablable }
            ?: moduleLifecycle.defaultConfiguration()
}
