package log

import app.log2.LogHelper

/**
 * Logs at debug level with the calling object as the source.
 */
fun Any.debug(vararg message: String?) = LogHelper.debug(this, *message)

/**
 * Logs at debug level with the given object as the source, for callers that name it.
 */
@JvmName("debugFrom")
fun debug(source: Any, vararg message: String?) = LogHelper.debug(source, *message)
