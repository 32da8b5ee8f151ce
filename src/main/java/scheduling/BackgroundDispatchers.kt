package scheduling

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The context the car service builds its browse lists and queues on, off the main thread; what
 * touches the player or session goes back to Main.
 */
val BackgroundDispatchers: CoroutineDispatcher = Dispatchers.Default
