package analytics.core

import analytics.connector.AnalyticsConnectorImpl
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.events.logEvent
import com.obleno.common.events.notifySend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The SDK's analytics: hands every event to its connectors and, until the initial collect is
 * done, also keeps the events in [eventList].
 */
class AnalyticsManager(connectors: List<AnalyticsConnectorImpl> = emptyList()) : AnalyticsCollector {
    internal val connectorList = CopyOnWriteArrayList(connectors)
    internal val eventList = CopyOnWriteArrayList<AnalyticsEvent>()
    internal val initialCollectDone = AtomicBoolean(false)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun log(event: AnalyticsEvent) {
        scope.launch { logEvent(event) }
    }

    fun addConnector(connector: AnalyticsConnectorImpl) {
        connectorList.addIfAbsent(connector)
        if (!initialCollectDone.get()) eventList.forEach { connector.onLog(it) }
    }

    /** Ends the initial collect: events are no longer kept for connectors added later. */
    fun finishInitialCollect() {
        initialCollectDone.set(true)
        eventList.clear()
    }

    fun send() {
        scope.launch { notifySend() }
    }
}
