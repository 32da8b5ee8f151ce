package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher the app's modules launch their coroutines on: the main thread, since what they
 * resume with touches the player, views and listeners; blocking work inside moves to IO
 * (ioTaskAsync).
 */
object CoroutineDispatchers {

    val dispatcher: CoroutineDispatcher = Dispatchers.Main
}
