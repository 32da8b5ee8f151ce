/*
 * Each level has a short form (d, i, w, e, v) that reads AppContextHolder.logger at call time, and
 * a long-named alias that forwards to it. Every level but verbose also takes a Throwable. Because
 * the logger is read on each call, one set later applies to the calls that follow.
 */
package app.log2

import app.core2.AppContextHolder

/**
 * Static entry point for logging: names the caller by its class and hands the messages to the
 * logger that Core (or the debug menu) puts in [AppContextHolder.logger]. Nothing is logged until
 * one is set.
 */
object LogHelper {

    /**
     * A string is used as the tag as given and a class gives its simple name. Any other object
     * gives its class's simple name, or, when that is empty as for an anonymous class, the full
     * name after its last dot, so app.Foo$1 gives Foo$1.
     */
    @JvmStatic
    fun getLogFriendlyName(source: Any?): String = when (source) {
        null -> "null"
        is String -> source
        is Class<*> -> source.simpleName
        else -> source.javaClass.simpleName.ifEmpty { source.javaClass.name.substringAfterLast('.') }
    }

    /**
     * The safe call makes each log call a no-op while the logger is null, and the tag is then
     * never computed.
     */
    @JvmStatic fun d(source: Any?, vararg message: String?) { AppContextHolder.logger?.d(getLogFriendlyName(source), *message) }
    @JvmStatic fun d(source: Any?, t: Throwable, vararg message: String?) { AppContextHolder.logger?.d(getLogFriendlyName(source), t, *message) }
    @JvmStatic fun debug(source: Any?, vararg message: String?) = d(source, *message)
    @JvmStatic fun debug(source: Any?, t: Throwable, vararg message: String?) = d(source, t, *message)

    @JvmStatic fun i(source: Any?, vararg message: String?) { AppContextHolder.logger?.i(getLogFriendlyName(source), *message) }
    @JvmStatic fun i(source: Any?, t: Throwable, vararg message: String?) { AppContextHolder.logger?.i(getLogFriendlyName(source), t, *message) }
    @JvmStatic fun info(source: Any?, vararg message: String?) = i(source, *message)
    @JvmStatic fun info(source: Any?, t: Throwable, vararg message: String?) = i(source, t, *message)

    @JvmStatic fun w(source: Any?, vararg message: String?) { AppContextHolder.logger?.w(getLogFriendlyName(source), *message) }
    @JvmStatic fun w(source: Any?, t: Throwable, vararg message: String?) { AppContextHolder.logger?.w(getLogFriendlyName(source), t, *message) }
    @JvmStatic fun warn(source: Any?, vararg message: String?) = w(source, *message)
    @JvmStatic fun warn(source: Any?, t: Throwable, vararg message: String?) = w(source, t, *message)

    @JvmStatic fun e(source: Any?, vararg message: String?) { AppContextHolder.logger?.e(getLogFriendlyName(source), *message) }
    @JvmStatic fun e(source: Any?, t: Throwable, vararg message: String?) { AppContextHolder.logger?.e(getLogFriendlyName(source), t, *message) }
    @JvmStatic fun error(source: Any?, vararg message: String?) = e(source, *message)
    @JvmStatic fun error(source: Any?, t: Throwable, vararg message: String?) = e(source, t, *message)

    @JvmStatic fun v(source: Any?, vararg message: String?) { AppContextHolder.logger?.v(getLogFriendlyName(source), *message) }
    @JvmStatic fun verbose(source: Any?, vararg message: String?) = v(source, *message)
}
