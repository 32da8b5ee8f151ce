package activityresult

import android.content.Context
import android.content.Intent

/**
 * Describes how to launch an activity for a given input and how to turn
 * the activity's result into an output.
 *
 * @param Input type required to launch the activity
 * @param Output type produced from the activity's result
 */
abstract class ActivityResultContract<in Input, out Output : Any?> {

    /**
     * Creates the Intent to launch for the given [input].
     */
    abstract fun createIntent(context: Context, input: Input): Intent

    /**
     * Converts the result code and data of the finished activity to [Output].
     */
    abstract fun parseResult(resultCode: Int, result: Intent?): Output

    /**
     * Returns a result that is available without launching anything;
     * `null` unless overridden.
     */
    open fun getSynchronousResult(
            context: Context,
            input: Input
    ): SynchronousResult<Output>? = null

    /**
     * Result that is available synchronously.
     */
    class SynchronousResult<out T> (val value: T)
}
