/*
 * A branch of app.queue.TaskRunnable (a runnable that merges several unrelated callbacks under
 * one class and a type number) reads these members.
 */
package sync

/** One step ([step]) of [owner]'s work, handed to a guard to run as a critical section. */
class CriticalBlock(val owner: Any, val step: Int)
