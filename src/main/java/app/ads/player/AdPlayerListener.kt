package app.ads.player

/**
 * Told of the app's process state (see [ProcessStateObserver]) and of the host activity's end.
 */
interface AdPlayerListener : ProcessStateObserver {
    fun activityOnDestroy()
}
