/*
 * Abstract executor whose subclasses supply disk-IO dispatch, main-thread detection and
 * main-thread posting.
 */
package app.executors;

public abstract class MainThreadExecutor {

    public MainThreadExecutor() {}

    public MainThreadExecutor(int i) {}

    public abstract void executeOnDiskIO(Runnable runnable);

    /**
     * Runs the task inline when already on the main thread, so it finishes before this call
     * returns; otherwise it is queued and runs later.
     */
    public final void executeOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            postToMainThread(runnable);
        }
    }

    public abstract boolean isMainThread();

    public abstract void postToMainThread(Runnable runnable);
}
