/*
 * Serializes work on an executor by keeping the last queued task in tail and chaining every new
 * submission onto it with continueWithTask. Each job starts only after the previous one completes,
 * whether that one succeeded or failed. Every submit variant swaps tail under the lock and returns
 * the new task. await queues a marker job and blocks until the chain reaches it.
 */
package tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.callbacks2.DelegatingHandler;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs submitted work one after another by chaining each task onto the previous one.
 */
public final class SerialExecutor implements Executor {
    
    public final Object lock = new Object();
    /**
     * Starts as an already completed task, so the first submission runs at once.
     */
    public Task tail = Tasks.forResult(null);
    
    public final ExecutorService executor;

    public SerialExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        // Runs the command directly on the executor, outside the chain, so it does not wait for
        // queued work.
        executor.execute(command);
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public Task<Void> submit(Runnable command) {
        // Reading tail and replacing it must happen together, or two submissions could chain onto
        // the same tail and run side by side.
        synchronized (lock) {
            Task<Void> next = tail.continueWithTask(executor, new DelegatingHandler(command, 12));
            tail = next;
            return next;
        }
    }

    public <T> Task<T> submit(Callable<T> command) {
        synchronized (lock) {
            Task<T> next = (Task<T>) tail.continueWithTask(executor, new CallableContinuation(command, 0));
            tail = (Task<Void>) next;
            return next;
        }
    }

    public <T> Task<T> submitTask(Callable<Task<T>> command) {
        synchronized (lock) {
            Task<T> next = tail.continueWithTask(executor, new CallableContinuation(command, 1));
            tail = (Task<Void>) next;
            return next;
        }
    }

    public <T, R> Task<R> submitTask(Callable<Task<T>> command, Continuation<T, Task<R>> after) {
        synchronized (lock) {
            Task<T> next = tail.continueWithTask(executor, new CallableContinuation(command, 2));
            // Tail becomes the after continuation's task, so the next job also waits for that
            // continuation and not just for the command.
            Task<R> nextAfter = next.continueWithTask(executor, after);
            tail = (Task<Void>) nextAfter;
            return nextAfter;
        }
    }

    public <T, R> Task<R> submitTaskOnSuccess(Callable<Task<T>> command, SuccessContinuation<T, R> after) {
        synchronized (lock) {
            Task<T> next = tail.continueWithTask(executor, new CallableContinuation(command, 3));
            Task<R> nextAfter = next.continueWithTask(executor, new DelegatingHandler(after, 13));
            tail = (Task<Void>) nextAfter;
            return nextAfter;
        }
    }

    /**
     * The marker job queues behind every earlier submission, and a TimeoutException escapes if it
     * has not finished within 30 seconds.
     */
    public void await() throws InterruptedException, TimeoutException {
        // Await with timeout
        Task<Void> t = submit(new androidx.credentials.playservices.b(6));
        try {
            Tasks.await(t, 30, TimeUnit.SECONDS);
        } catch (ExecutionException ignored) {
            // Only the wait matters here; a failed job still means the earlier work has finished.
        }
        Thread.sleep(1);
    }

    
}
