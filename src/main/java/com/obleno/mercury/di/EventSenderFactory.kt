/*
 * Builds an event batcher from the plugin's endpoint and batch size and from the container's
 * database and work manager.
 */
package com.obleno.mercury.di

import com.obleno.mercury.plugin.config.ConfigMercuryAnalyticsPlugin
import core.MercuryComponents
import mercury.events.MercuryEventBatcher

internal class EventSenderFactory(
    private val plugin: ConfigMercuryAnalyticsPlugin,
    private val container: MercuryComponents
) : () -> MercuryEventBatcher {
    override fun invoke(): MercuryEventBatcher {
        // Each call constructs a new batcher, with arguments in the order endpoint, database, work
        // manager, batch size.
        return MercuryEventBatcher(
            plugin.mercuryEndpoint,
            container.database.value,
            container.workManager.value,
            plugin.eventBatchSize
        )
    }
}
