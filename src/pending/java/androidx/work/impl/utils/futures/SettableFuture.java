/*
 * Completes a future once, with a value, a failure or the outcome of another ListenableFuture.
 * Each path tries one compare-and-set of the value from null, and only the winner runs
 * FutureBase.complete; later attempts return false. setFuture either copies a finished future's
 * result or installs a SetFutureListener as a pending value and registers it on the other future.
 * A future that was already cancelled passes its cancellation on to the future it was given.
 */
package androidx.work.impl.utils.futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;

import concurrent.CancellationState;
import concurrent.FutureBase;
import concurrent.SetFutureListener;

public final class SettableFuture extends FutureBase {

    public static <V> SettableFuture create() {
        return new SettableFuture();
    }

    public final boolean set(Object value) {
        // Null is replaced by the FutureBase.NULL sentinel, because a null field means still
        // unset.
        Object valueToSet = value == null ? FutureBase.NULL : value;
        if (FutureBase.ATOMIC_HELPER.casValue(this, null, valueToSet)) {
            FutureBase.complete(this);
            return true;
        }
        return false;
    }

    public final boolean setException(Throwable throwable) {
        // A null throwable throws NullPointerException before any state changes.
        FutureFailure failure = new FutureFailure(Objects.requireNonNull(throwable));
        if (FutureBase.ATOMIC_HELPER.casValue(this, null, failure)) {
            FutureBase.complete(this);
            return true;
        }
        return false;
    }

    public final boolean setFuture(ListenableFuture future) {
        Objects.requireNonNull(future);
        // Reads the current value once so the checks below work on a single snapshot.
        Object localValue = value;
        if (localValue == null) {
            if (future.isDone()) {
                // A finished input is copied at once and never gets a listener.
                Object futureValue = FutureBase.getFutureValue(future);
                if (FutureBase.ATOMIC_HELPER.casValue(this, null, futureValue)) {
                    FutureBase.complete(this);
                    return true;
                }
                return false;
            }
            SetFutureListener valueToSet = new SetFutureListener(this, future);
            // Installing the listener as the value claims this future first, so other set calls
            // fail while the input is still running.
            if (FutureBase.ATOMIC_HELPER.casValue(this, null, valueToSet)) {
                try {
                    // The direct executor runs the listener on the thread that completes the
                    // input.
                    future.addListener(valueToSet, DirectExecutor.INSTANCE);
                    return true;
                } catch (Throwable t) {
                    FutureFailure failure;
                    try {
                        failure = new FutureFailure(t);
                    } catch (Throwable oomMostLikely) {
                        // Building the wrapper failed as well, so the preallocated failure is
                        // stored instead.
                        failure = FutureFailure.FAILURE;
                    }
                    // Swaps only if the listener is still the value, so an outcome stored
                    // meanwhile is kept; true is returned because this call did claim the future.
                    FutureBase.ATOMIC_HELPER.casValue(this, valueToSet, failure);
                    return true;
                }
            }
            // The compare-and-set lost, so read the value that won.
            localValue = value;
        }
        // A cancelled future propagates its cancellation to the given future
        if (localValue instanceof CancellationState) {
            // Passes on whether the cancellation asked to interrupt, so the other future is
            // cancelled the same way.
            future.cancel(((CancellationState) localValue).wasInterrupted);
        }
        return false;
    }
}
