package com.obleno.common.log

/**
 * Severity of an SDK log line, from the most verbose (v) to errors (e).
 */
enum class LogType(val priority: Int) {
    v(android.util.Log.VERBOSE),
    d(android.util.Log.DEBUG),
    i(android.util.Log.INFO),
    w(android.util.Log.WARN),
    e(android.util.Log.ERROR)
}
