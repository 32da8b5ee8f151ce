/*
 * Creates threads whose names combine a prefix chosen by useWmPrefix with a per-factory sequence
 * number.
 */
package androidx.work

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory(val useWmPrefix: Boolean): ThreadFactory {
    val threadCount = AtomicInteger(0)
    override fun newThread(runnable: Runnable): Thread {
        // The first call gives "WM.task-1" or "androidx.work-1"; incrementAndGet keeps numbers
        // distinct when several threads call at once.
        return Thread(
            runnable, StringBuilder(
                if (useWmPrefix) "WM.task-"
                else "androidx.work-"
            ).append(threadCount.incrementAndGet()).toString())
    }
}
