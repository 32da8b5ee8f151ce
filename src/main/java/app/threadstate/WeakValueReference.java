/*
 * Plain weak reference to one value, which the garbage collector may clear once no strong
 * reference to it remains.
 */
package app.threadstate;

import java.lang.ref.WeakReference;

public final class WeakValueReference extends WeakReference {

    public static final int $stable = 8;

    public WeakValueReference(Object value) {
        super(value);
    }

    public WeakValueReference(Object value, int marker) {
        super(value);
    }
}
