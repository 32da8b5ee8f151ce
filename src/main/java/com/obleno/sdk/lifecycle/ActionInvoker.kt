package com.obleno.sdk.lifecycle

/**
 * SDK initialization step.
 *
 * Runs the caller's callback [action]; the initialize coroutine runs it on the
 * main dispatcher.
 */
@JvmInline
value class ActionInvoker(private val action: () -> Unit) {

    /**
     * The caller chooses the dispatcher, since this class only invokes the callback.
     */
    suspend operator fun invoke() {
        action()
    }
}
