package threading

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Dispatcher the feed loads are started on: they block on network and disk.
 */
object CoroutineDispatchers {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
