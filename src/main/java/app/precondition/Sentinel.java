/*
 * Holds one shared Object instance that can serve as a unique marker value.
 */
package app.precondition;

public abstract class Sentinel {
    public static final Object NULL_SENTINEL = new Object();

    public static final Object access$getNULL_SENTINEL$p() {
        return NULL_SENTINEL;
    }
}
