package app.media

/**
 * Configuration of retries
 */
abstract class RetryConfig(

    /**
     * Whether to retry or not
     */
    open var handleRetries: Boolean = true,

    /**
     * Time between retries
     */
    open var retryDelayMs: Long = DEFAULT_RETRY_DELAY,

    /**
     * Max number of retries to perform
     */
    open var maxRetryCount: Int = DEFAULT_MAX_RETRY_COUNT
) {
    /**
     * Defaults give three retries one second apart, so about three seconds of retrying before
     * giving up.
     */
    companion object {

        const val DEFAULT_MAX_RETRY_COUNT: Int = 3
        const val DEFAULT_RETRY_DELAY: Long = 1000
    }
}
