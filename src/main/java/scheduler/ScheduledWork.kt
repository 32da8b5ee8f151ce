/*
 * A branch of app.queue.TaskRunnable (a runnable that merges several unrelated callbacks under
 * one class and a type number) reads these members.
 */
package scheduler

/** Work handed to a scheduler; executing it runs it. */
interface ScheduledWork : Runnable {
    companion object {
        fun execute(work: ScheduledWork) = work.run()
    }
}
