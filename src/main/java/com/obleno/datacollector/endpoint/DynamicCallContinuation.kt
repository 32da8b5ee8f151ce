/*
 * Records the value it is resumed with, then reruns the collector's dynamic call with timestamp
 * zero and null lists.
 */
package com.obleno.datacollector.endpoint

import app.datacollector.internal.DynamicCollector

internal class DynamicCallContinuation(val dynamicCollector: DynamicCollector) {
    var resumedResult: Any? = null
    suspend operator fun invoke(x: Any?): Any? {
        resumedResult = x
        return dynamicCollector.makeDynamicCallSuspendable(
            0,
            null,
            null
        )
    }
}
