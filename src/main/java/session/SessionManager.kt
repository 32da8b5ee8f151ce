package session

/**
 * The ad SDK's session settings: the SDK's start hands it the session refresh interval (in
 * seconds) from the remote config's general section; null until the config gives one.
 */
object SessionManager {

    var sessionRefreshInterval: Double? = null
        private set

    fun updateSessionRefreshInterval(interval: Double) {
        sessionRefreshInterval = interval
    }
}
