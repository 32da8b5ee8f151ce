package app.log2

/**
 * Logs [message] at debug level under [source]'s name; same as [LogHelper.debug].
 */
fun debug(source: Any?, vararg message: String?) = LogHelper.debug(source, *message)

/**
 * Logs [message] at debug level under the receiver's name.
 */
fun Any.logDebug(vararg message: String?) = LogHelper.debug(this, *message)

/** Logs [message] at info level under [source]'s name. */
fun info(source: Any?, vararg message: String?) = LogHelper.info(source, *message)

/** Logs [message] at warning level under [source]'s name. */
fun warn(source: Any?, vararg message: String?) = LogHelper.warn(source, *message)

/** Logs [message] at error level under [source]'s name. */
fun error(source: Any?, vararg message: String?) = LogHelper.error(source, *message)

/** Logs [message] at debug level under the receiver's name. */
fun Any?.debug(message: String) = LogHelper.debug(this, message)

/** Logs [message] at error level under the receiver's name. */
fun Any?.error(message: String) = LogHelper.error(this, message)
