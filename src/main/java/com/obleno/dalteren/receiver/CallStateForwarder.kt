/*
 * Adapts a CallStateTracker to an Int callback, handing each call state straight to
 * onCallStateChanged.
 */
package com.obleno.dalteren.receiver

import actions.CallStateTracker

internal class CallStateForwarder(val tracker: CallStateTracker) : (Int) -> Unit {

    override operator fun invoke(state: Int) {
        tracker.onCallStateChanged(state)
    }
}
