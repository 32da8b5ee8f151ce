/*
 * Holds the shared empty ThreadMap that each new ThreadLocalState starts from.
 */
package app.threadstate;

public abstract class ThreadMapHolder {
    public static final ThreadMap emptyThreadMap =
            new ThreadMap(0, new long[0], new Object[0]);
}
