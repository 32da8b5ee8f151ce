/*
 * Wraps the collector's polling call as a suspend callable that takes no arguments and discards
 * its result.
 */
package com.obleno.datacollector.endpoint

import app.datacollector.internal.PollingCollector

internal class PollingCallSuspendLambda(val request: PollingCollector) {
    suspend operator fun invoke() {
        request.makePoolingCallSuspendable()
    }
}
