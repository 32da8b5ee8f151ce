/*
 * Records the resume value, then reruns the collector's polling call and returns whatever it
 * returns.
 */
package com.obleno.datacollector.endpoint

import app.datacollector.internal.PollingCollector

internal class PollingCallContinuation(val request: PollingCollector) {
    var result: Any? = null
    suspend operator fun invoke(x: Any?): Any? {
        result = x
        return request.makePoolingCallSuspendable()
    }
}
