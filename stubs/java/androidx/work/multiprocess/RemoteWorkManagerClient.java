/*
 * Stand-in for WorkManager's multiprocess client (androidx.work:work-multiprocess, not served by the
 * registry). WorkManager's runtime creates this class by name when RemoteWorkManager.getInstance is
 * first called; here it hands every request to this process's WorkManager instead of binding to a
 * designated process. Setting a worker's foreground from another process is not offered.
 */
package androidx.work.multiprocess;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ForegroundInfo;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkContinuation;
import androidx.work.WorkInfo;
import androidx.work.WorkQuery;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.WorkProgressUpdater;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

public class RemoteWorkManagerClient extends RemoteWorkManager {

    private final Context context;
    private final WorkManagerImpl workManager;

    public RemoteWorkManagerClient(Context context, WorkManagerImpl workManager) {
        this.context = context.getApplicationContext();
        this.workManager = workManager;
    }

    /** Completes when the operation has run: null on success, its failure otherwise. */
    static ListenableFuture<Void> done(Operation operation) {
        SettableFuture<Void> future = SettableFuture.create();
        ListenableFuture<Operation.State.SUCCESS> result = operation.getResult();
        result.addListener(() -> {
            try {
                result.get();
                future.set(null);
            } catch (ExecutionException e) {
                future.setException(e.getCause());
            } catch (InterruptedException e) {
                future.setException(e);
            }
        }, Runnable::run);
        return future;
    }

    @Override
    public ListenableFuture<Void> enqueue(WorkRequest request) {
        return done(workManager.enqueue(request));
    }

    @Override
    public ListenableFuture<Void> enqueue(List<WorkRequest> requests) {
        return done(workManager.enqueue(requests));
    }

    @Override
    public ListenableFuture<Void> enqueueUniqueWork(String uniqueWorkName, ExistingWorkPolicy policy, List<OneTimeWorkRequest> work) {
        return done(workManager.enqueueUniqueWork(uniqueWorkName, policy, work));
    }

    @Override
    public ListenableFuture<Void> enqueueUniquePeriodicWork(String uniqueWorkName, ExistingPeriodicWorkPolicy policy, PeriodicWorkRequest work) {
        return done(workManager.enqueueUniquePeriodicWork(uniqueWorkName, policy, work));
    }

    @Override
    public RemoteWorkContinuation beginWith(List<OneTimeWorkRequest> work) {
        return new Continuation(workManager.beginWith(work));
    }

    @Override
    public RemoteWorkContinuation beginUniqueWork(String uniqueWorkName, ExistingWorkPolicy policy, List<OneTimeWorkRequest> work) {
        return new Continuation(workManager.beginUniqueWork(uniqueWorkName, policy, work));
    }

    @Override
    public ListenableFuture<Void> enqueue(WorkContinuation continuation) {
        return done(continuation.enqueue());
    }

    @Override
    public ListenableFuture<Void> cancelWorkById(UUID id) {
        return done(workManager.cancelWorkById(id));
    }

    @Override
    public ListenableFuture<Void> cancelAllWorkByTag(String tag) {
        return done(workManager.cancelAllWorkByTag(tag));
    }

    @Override
    public ListenableFuture<Void> cancelUniqueWork(String uniqueWorkName) {
        return done(workManager.cancelUniqueWork(uniqueWorkName));
    }

    @Override
    public ListenableFuture<Void> cancelAllWork() {
        return done(workManager.cancelAllWork());
    }

    @Override
    public ListenableFuture<List<WorkInfo>> getWorkInfos(WorkQuery query) {
        return workManager.getWorkInfos(query);
    }

    @Override
    public ListenableFuture<Void> setProgress(UUID id, Data data) {
        // Progress is written straight into this process's work database, using its task executor;
        // WorkManager's multiprocess client instead sends the update to the designated process,
        // which stores it.
        return new WorkProgressUpdater(workManager.getWorkDatabase(), workManager.getWorkTaskExecutor())
                .updateProgress(context, id, data);
    }

    @Override
    public ListenableFuture<Void> setForegroundAsync(String id, ForegroundInfo foregroundInfo) {
        SettableFuture<Void> future = SettableFuture.create();
        // The returned future has already failed with UnsupportedOperationException, whatever the
        // worker id. WorkManager's multiprocess client instead forwards the request to the
        // designated process.
        future.setException(new UnsupportedOperationException("no designated process to run the worker in the foreground"));
        return future;
    }

    /** A chain of work of this process's WorkManager. */
    static final class Continuation extends RemoteWorkContinuation {
        final WorkContinuation continuation;

        Continuation(WorkContinuation continuation) {
            this.continuation = continuation;
        }

        @Override
        public RemoteWorkContinuation then(List<OneTimeWorkRequest> work) {
            return new Continuation(continuation.then(work));
        }

        @Override
        public ListenableFuture<Void> enqueue() {
            return done(continuation.enqueue());
        }

        @Override
        protected RemoteWorkContinuation combineInternal(List<RemoteWorkContinuation> continuations) {
            List<WorkContinuation> all = new ArrayList<>();
            for (RemoteWorkContinuation c : continuations) {
                all.add(((Continuation) c).continuation);
            }
            return new Continuation(WorkContinuation.combine(all));
        }
    }
}
