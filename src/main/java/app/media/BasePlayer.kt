package app.media

/**
 * A player the router can route streams to, whose retry handling can be reconfigured.
 */
abstract class BasePlayer : HomeTagListTypeToken {

    abstract fun setConfig(config: RetryConfig)
}
