package app.media

/**
 * Progress provider that never reports position; callbacks are accepted but never invoked.
 */
class NoOpPositionTracker() : ProgressProvider {

    // the argument is ignored
    constructor(ignored: Int) : this()

    override fun addProgressCallback(callback: PlayerEventListener2) {
        // do nothing
    }

    override fun removeProgressCallback(callback: PlayerEventListener2) {
        // do nothing
    }

    override fun pollForPosition() {
        // do nothing
    }

    override fun stopPollingForPosition() {
        // do nothing
    }

    /**
     * Zero interval here means no updates, since polling never runs.
     */
    override var updateIntervalMs: Long
        get() {
        return 0
    }
        set(intervalMs) {
        // do nothing
    }
}
