/*
 * A branch of app.queue.TaskRunnable (a runnable that merges several unrelated callbacks under
 * one class and a type number) reads these members.
 */
package work

/** Work that runs its steps under a guard. */
interface InsertPointSetTypeToken {
    val guard: Any
}
