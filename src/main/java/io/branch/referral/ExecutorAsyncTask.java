package io.branch.referral;

import android.os.AsyncTask;

/**
 * AsyncTask subclass whose only added behavior is executeTask.
 */
abstract public class ExecutorAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    public ExecutorAsyncTask() {
    }

    /**
     * The int argument is ignored; this matches the no-argument constructor.
     */
    public ExecutorAsyncTask(int i) {
    }

    /**
     * Runs the task on the thread pool executor; falls back to serial execution if that throws.
     *
     * @param params Var-args to pass to doInBackground.
     */
    public final AsyncTask<Params, Progress, Result> executeTask(Params... params) {
        // A failed executor start falls back to serial execute, so the task still runs.
        try {
            return executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } catch (Exception ex) {
            PrefHelper.Debug("Caught Exception in AsyncTask: " + ex.getMessage());
            // Fall back to plain serial operation
            return execute(params);
        }
    }

}
