package app.media

/**
 * Polls the player's position every [updateIntervalMs] while asked to, and hands it to its
 * progress callbacks.
 */
interface ProgressProvider {

    var updateIntervalMs: Long

    fun addProgressCallback(callback: PlayerEventListener2)

    fun removeProgressCallback(callback: PlayerEventListener2)

    fun pollForPosition()

    fun stopPollingForPosition()
}
