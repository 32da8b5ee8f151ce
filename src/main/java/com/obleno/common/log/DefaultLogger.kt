/*
 * Forwards each log line to Logger under a fixed LogType, so the caller picks the level by method
 * name (d, i or e).
 */
package com.obleno.common.log

import logging.Logger

/**
 * Short-hand logging by level, forwarding to the SDK Logger.
 */
object DefaultLogger {
    @JvmStatic
    fun d(tag: String, message: String) = Logger.log(LogType.d, tag, message)

    @JvmStatic
    fun i(tag: String, message: String) = Logger.log(LogType.i, tag, message)

    @JvmStatic
    fun e(tag: String, message: String) = Logger.log(LogType.e, tag, message)

    /**
     * A non-null throwable is appended after a colon through its toString; with null the message
     * goes out unchanged.
     */
    @JvmStatic
    fun e(tag: String, message: String, throwable: Throwable?) =
        Logger.log(LogType.e, tag, if (throwable == null) message else "$message: $throwable")
}
