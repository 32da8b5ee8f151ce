/*
 * Supplies one shared zero-length stack trace array for callers to reuse.
 */
package app.threadstate;

public abstract class EmptyStackTraceHolder {
    public static final StackTraceElement[] emptyStackTraceElements;

    static {
        emptyStackTraceElements = new StackTraceElement[0];

    }
}
