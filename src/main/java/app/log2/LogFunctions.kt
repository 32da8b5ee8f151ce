package app.log2

/**
 * Logs [message] at debug level under [source]'s name; same as [LogHelper.debug].
 */
fun debug(source: Any?, vararg message: String?) = LogHelper.debug(source, *message)

/**
 * Logs [message] at debug level under the receiver's name.
 */
fun Any.logDebug(vararg message: String?) = LogHelper.debug(this, *message)
