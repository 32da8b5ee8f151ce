package app.settings

/**
 * The settings an account provider is configured with ([BaseAuthManager.setConfig]); each provider
 * takes its own kind.
 */
abstract class AppSettings() {
    constructor(unused: Int) : this()
}
