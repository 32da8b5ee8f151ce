/*
 * Declares the abstract base for main-thread coroutine dispatchers that also schedule delayed
 * resumption, and requires each subclass to expose an immediate variant of the same type.
 */
package android.dispatch

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
abstract class HandlerDispatcher : MainCoroutineDispatcher(), Delay {
  abstract override val immediate: HandlerDispatcher

  abstract override fun scheduleResumeAfterDelay(
      timeMillis: Long,
      continuation: CancellableContinuation<Unit>
  )
}
