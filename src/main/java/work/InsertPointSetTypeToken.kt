/*
 * Shape only: a branch of app.queue.TaskRunnable (a runnable that merges several unrelated
 * callbacks under one class and a type number) reads these members. Nothing in the app posts
 * that branch or creates one of these; the app posts only type 0, the queue button's slide-up.
 */
package work

/** Work that runs its steps under a guard. */
interface InsertPointSetTypeToken {
    val guard: Any
}
