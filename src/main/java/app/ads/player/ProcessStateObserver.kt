package app.ads.player

/**
 * Told when the app's process goes to the foreground (true) or the background (false).
 */
interface ProcessStateObserver {
    fun onUpdateProcessState(z: Boolean)
}
