/*
 * Returns the plugin bridge's current topic values, or two nulls when the bridge is unavailable.
 */
package com.obleno.core.watch

import app.topics.plugin.TopicsPluginBridge

internal suspend fun fetchCurrentTopics(): Pair<Int?, String?> {
    return if (TopicsPluginBridge.isAvailable)
        TopicsPluginBridge.getCurrentTopicsValues()
    else Pair(null, null)
}
