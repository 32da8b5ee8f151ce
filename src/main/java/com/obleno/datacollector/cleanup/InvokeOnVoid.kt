/*
 * Adapts a no-argument callback to a Void? result listener, ignoring the result and running the
 * callback.
 */
package com.obleno.datacollector.cleanup

internal class InvokeOnVoid(val callback: () -> Unit) : (Void?) -> Unit {

    override operator fun invoke(result: Void?) {
        callback.invoke()
    }
}
