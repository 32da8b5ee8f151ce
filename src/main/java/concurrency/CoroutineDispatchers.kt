package concurrency

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher the advert views run their display timers on: the main thread, since each tick
 * updates views and tells listeners.
 */
object CoroutineDispatchers {
    var dispatcher: CoroutineDispatcher = Dispatchers.Main
}
