/*
 * A branch of app.queue.TaskRunnable (a runnable that merges several unrelated callbacks under
 * one class and a type number) reads these members.
 */
package storage

import sync.CriticalBlock

/** A guard that runs blocks as critical sections. */
interface TagUpdateTypeToken {
    fun runCriticalSection(block: CriticalBlock)
}
