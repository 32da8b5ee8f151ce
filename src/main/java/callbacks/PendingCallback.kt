/*
 * A branch of app.queue.TaskRunnable (a runnable that merges several unrelated callbacks under
 * one class and a type number) reads these members.
 */
package callbacks

/** A callback held until it is delivered. */
interface PendingCallback {
    fun deliver()

    companion object {
        fun deliver(callback: PendingCallback) = callback.deliver()
    }
}
