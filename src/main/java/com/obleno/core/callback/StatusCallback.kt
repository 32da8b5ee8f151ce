package com.obleno.core.callback

// Forwards the status to the optional callback.
class StatusCallback(private val callback: ((Boolean, String) -> Unit)?) : (Boolean, String) -> Unit {

    /**
     * A null callback makes this a no-op, so callers need not check for one.
     */
    override fun invoke(success: Boolean, s: String) {
        callback?.invoke(success, s)
    }
}
