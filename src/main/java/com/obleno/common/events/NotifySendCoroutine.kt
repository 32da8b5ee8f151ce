/*
 * Tells every analytics connector to send by calling onSend on each, in list order.
 */
package com.obleno.common.events

import analytics.connector.AnalyticsConnectorImpl
import analytics.core.AnalyticsManager

internal suspend fun AnalyticsManager.notifySend() {
    connectorList.forEach(AnalyticsConnectorImpl::onSend)
}
