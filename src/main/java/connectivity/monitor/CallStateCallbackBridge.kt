package connectivity.monitor

/**
 * Receives call state changes from the telephony callback.
 */
internal fun interface CallStateCallbackBridge {
    fun onCallStateChanged(state: Int)
}
