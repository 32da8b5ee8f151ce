package app.update

/**
 * Checks for a newer release of the app; the debug menu starts it once a tester has logged in,
 * outside dev and debug builds.
 */
interface AppUpdater {
    fun startCheckingForUpdates()
}
