/*
 * Throws IllegalStateException or IllegalArgumentException when a condition is false.
 */
package app.precondition;

import kotlin.jvm.functions.Function0;

/**
 * Precondition helpers whose failure message is produced lazily.
 */
public abstract class Preconditions {
    /**
     * The supplier runs only on failure; its result is cast to String, so a non-String result
     * fails with ClassCastException instead.
     */
    public static final void checkPrecondition(boolean condition, Function0<?> lazyMessage) {
        if (!condition) {
            throwIllegalStateException((String) lazyMessage.invoke());
        }
    }

    /**
     * Same as checkPrecondition, but raises IllegalArgumentException for bad arguments.
     */
    public static final void requirePrecondition(boolean condition, Function0<?> lazyMessage) {
        if (!condition) {
            throwIllegalArgumentException((String) lazyMessage.invoke());
        }
    }

    public static final void throwIllegalArgumentException(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void throwIllegalStateException(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Variant without a supplier, using the fixed message "Check failed.".
     */
    public static final void checkPrecondition(boolean condition) {
        if (!condition) {
            throwIllegalStateException("Check failed.");
        }
    }
}
