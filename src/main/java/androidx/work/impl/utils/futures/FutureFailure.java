/*
 * Wraps a non-null Throwable as a future's failed result and keeps one preallocated instance,
 * FAILURE, for use when building a new wrapper itself fails.
 */
package androidx.work.impl.utils.futures;

import java.util.Objects;

public final class FutureFailure {
    /**
     * Built once in the static block so it needs no allocation at failure time;
     * SettableFuture.setFuture falls back to it when creating a new FutureFailure throws.
     */
    public static final FutureFailure FAILURE;
    public final Throwable exception;

    static {
        final Throwable getFutureThrowable =
                new Throwable("Failure occurred while trying to finish a future.") {
                };
        FAILURE = new FutureFailure(getFutureThrowable);
    }

    public FutureFailure(Throwable exception) {
        // A null argument throws NullPointerException here, so every instance holds a real
        // Throwable.
        this.exception = Objects.requireNonNull(exception);
    }
}
