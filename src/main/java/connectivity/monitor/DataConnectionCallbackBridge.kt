package connectivity.monitor

/**
 * Receives data connection changes from the telephony callback: the connection state and the
 * network type.
 */
internal fun interface DataConnectionCallbackBridge {
    fun onDataConnectionStateChanged(state: Int, networkType: Int)
}
