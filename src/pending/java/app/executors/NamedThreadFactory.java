/*
 * Thread factory whose behaviour is chosen by type: 0 names threads arch_disk_io_ with a counter
 * starting at 0, 1 names them ModernAsyncTask # with a counter starting at 1, and any other type,
 * including the RunLoop constructor's 2, makes daemon FirebaseDatabaseWorker threads with a
 * WorkerExceptionHandler.
 */
package app.executors;

import threading.ThreadDefaults;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import runloop.RunLoop;
import runloop.WorkerExceptionHandler;

public final class NamedThreadFactory implements ThreadFactory {
    public final int type;
    /**
     * Holds an AtomicInteger for the int constructor or the RunLoop for the other one; newThread
     * casts it according to type.
     */
    public final Object counter;

    public NamedThreadFactory(int i) {
        type = i;
        switch (type) {
            case 1:
            counter = new AtomicInteger(1);
            break;

            default:
                counter = new AtomicInteger(0);
        }
    }

    public NamedThreadFactory(RunLoop runLoop) {
        type = 2;
        counter = runLoop;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (type) {
            case 0:
            final Thread thread = new Thread(runnable);
            // getAndIncrement returns the old value, so the first thread is arch_disk_io_0 and the
            // next is arch_disk_io_1.
            thread.setName("arch_disk_io_" + ((AtomicInteger) counter).getAndIncrement());
            return thread;

            case 1:
            return new Thread(runnable, "ModernAsyncTask #" + ((AtomicInteger) counter).getAndIncrement());

            default:
            final Thread newThread = Executors.defaultThreadFactory().newThread(runnable);
            final com.bumptech.glide.d_2 checkNotNull = (com.bumptech.glide.d_2) ThreadDefaults.defaultInstance;
            // getClass on a null reference throws NullPointerException, so thread creation fails
            // if defaultInstance is unset.
            checkNotNull.getClass();
            newThread.setName("FirebaseDatabaseWorker");
            newThread.setDaemon(true);
            newThread.setUncaughtExceptionHandler(new WorkerExceptionHandler(this));
            return newThread;
        }
    }
}
