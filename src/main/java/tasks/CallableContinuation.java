package tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;

/**
 * The previous task's outcome is never inspected, so the callable runs even after a failed
 * predecessor.
 */
public final class CallableContinuation implements Continuation {

    public final int kind;
    public final Callable callable;

    public CallableContinuation(Callable callable, int kind) {
        this.kind = kind;
        this.callable = callable;
    }

    @Override
    public final Object then(Task task) throws Exception {
        // Kind 0 wraps the callable's result in a completed task; the other kinds return the task it produces.
        switch (kind) {
            case 0: return Tasks.forResult(callable.call());
            case 1: return (Task) callable.call();
            case 2: return (Task) callable.call();
            // Unknown kinds behave like kinds 1 to 3 and must return a Task, or the cast throws.
            default: return (Task) callable.call();
        }
    }
}
