package tasks;

import continuations.TaskContinuation;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import executors.TaskExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Utility class for Task-related operations.
 */
public abstract class TaskUtils {
    public static final TaskExecutor DIRECT_EXECUTOR = new TaskExecutor(0);

    /**
     * Returns a Task that completes as soon as either of the provided tasks completes.
     *
     * @param task1 First task
     * @param task2 Second task
     * @return A task that completes with the result of whichever task finishes first
     */
    @SuppressWarnings("unchecked")
    public static <T> Task<T> race(Task<T> task1, Task<T> task2) {
        @SuppressWarnings("resource")
        CancellationTokenSource cts = new CancellationTokenSource();
        // The result is bound to this token, so cancelling cts cancels the returned task.
        TaskCompletionSource<T> resultSource = new TaskCompletionSource<>(cts.getToken());
        AtomicBoolean completed = new AtomicBoolean(false);

        // One continuation, one flag and one token source are shared by both inputs, so each
        // completion sees the other's state.
        TaskContinuation continuation = new TaskContinuation(resultSource, 6, completed, cts);

        task1.continueWithTask(DIRECT_EXECUTOR, continuation);
        task2.continueWithTask(DIRECT_EXECUTOR, continuation);

        return resultSource.getTask();
    }

}
