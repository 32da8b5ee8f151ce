/*
 * Wraps a no-argument callback as a Void? result listener that discards the result and runs the
 * callback.
 */
package com.obleno.datacollector.cleanup

internal class InvokeOnVoidAlt(val callback: () -> Unit) : (Void?) -> Unit {

    override operator fun invoke(result: Void?) {
        callback.invoke()
    }
}
