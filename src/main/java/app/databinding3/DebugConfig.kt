package app.databinding3

import app.galdevan.Command
import app.update.AppUpdater

class DebugConfig(
    override var shakeTriggerCount: Int = 2,
    appUpdater: AppUpdater? = null,
    var plugins: List<Command> = emptyList()
) : app.debug.DebugConfig(shakeTriggerCount) {

    // Update checks are not supported here: the updater is always null and assignments are ignored.
    var appUpdater: AppUpdater?
        get() = null
        set(value) {}

    /**
     * The shared default instance is what DebugManager starts with until setConfig replaces it.
     */
    companion object {
        val defaultConfig = DebugConfig()
    }
}
