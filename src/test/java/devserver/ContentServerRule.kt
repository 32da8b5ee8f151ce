package devserver

import org.junit.rules.ExternalResource

/**
 * The content server for a test class (`@ClassRule`): started on a free port before its tests and
 * stopped after them. With [appConfig] the app's start-up reads its config from it (the
 * `app.configUrl` property, cleared again after).
 */
class ContentServerRule(private val appConfig: Boolean = false) : ExternalResource() {

    lateinit var server: ContentServer
        private set

    override fun before() {
        server = ContentServer.start(0)
        if (appConfig) System.setProperty("app.configUrl", server.configUrl())
    }

    override fun after() {
        if (appConfig) System.clearProperty("app.configUrl")
        server.stop()
    }
}
