/*
 * Wraps one dynamic call as a suspend callable that takes no arguments: the collector, timestamp
 * and both mutable lists are captured at construction and passed unchanged on each invocation.
 */
package com.obleno.datacollector.endpoint

import app.datacollector.internal.DynamicCollector
import com.obleno.datacollector.internal.model.SensorDataModel as DynamicAttributeModel
import com.obleno.datacollector.internal.model.SensorDataModel as DynamicEventModel

internal class DynamicCallSuspendLambda(
    val dynamicCollector: DynamicCollector,
    val timestamp: Long,
    val activeDynamicEvents: MutableList<DynamicEventModel>,
    val activeDynamicAttributes: MutableList<DynamicAttributeModel>
) {
    suspend operator fun invoke() {
        dynamicCollector.makeDynamicCallSuspendable(timestamp, activeDynamicEvents, activeDynamicAttributes)
    }
}
