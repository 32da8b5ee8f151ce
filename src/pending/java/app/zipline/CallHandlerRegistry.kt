/*
 * Tracks call handlers so that closing the registry closes each one's outbound service; add fails
 * once closed.
 */
package app.zipline

import app.cash.zipline.internal.bridge.f0_2

class CallHandlerRegistry() : AutoCloseable {

  private val callHandlers = mutableSetOf<f0_2>()
  internal var closed = false
    private set

  internal fun add(callHandler: f0_2) {
    check(!closed)
    callHandlers.add(callHandler)
  }

  override fun close() {
    if (closed) return // Permit repeated close calls.
    closed = true

    // Iterating a snapshot after clearing means remove calls made while closing don't alter the
    // loop's collection.
    val callHandlers = callHandlers.toTypedArray()
    this.callHandlers.clear()

    for (callHandler in callHandlers) {
      callHandler.d.outboundService(callHandler).close()
    }
  }

  internal fun remove(callHandler: f0_2) {
    callHandlers.remove(callHandler)
  }
}
