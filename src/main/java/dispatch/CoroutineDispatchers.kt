package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher that background work of the app's modules is launched on.
 */
object CoroutineDispatchers {

    val dispatcher: CoroutineDispatcher = Dispatchers.Default
}
