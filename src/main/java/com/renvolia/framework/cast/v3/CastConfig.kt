/*
 * Holds cast settings: retry handling, delay and count passed up to RetryConfig, plus an
 * application id, with defaultConfig as a shared, replaceable instance.
 */
package com.renvolia.framework.cast.v3

import app.media.RetryConfig

class CastConfig(
    override var handleRetries: Boolean = false,
    override var retryDelayMs: Long = 1000L,
    override var maxRetryCount: Int = 3,
    val castApplicationId: String = "CC1AD845"
) : RetryConfig(handleRetries, retryDelayMs, maxRetryCount) {

    companion object {
        var defaultConfig: CastConfig = CastConfig()
    }

}
