package log

import app.log2.LogHelper

/**
 * Logs at debug level with the calling object as the source.
 */
fun Any.debug(vararg message: String?) = LogHelper.debug(this, *message)
