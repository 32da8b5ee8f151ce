/*
 * Holds an object only weakly, so get returns null once the garbage collector reclaims it or after
 * clear has run.
 */
package compose.predictiveback;

import java.lang.ref.WeakReference;

public final class WeakHolder {
    public final WeakReference reference;

    public WeakHolder(Object obj) {
        this.reference = new WeakReference(obj);
    }

    public final void clear() {
        this.reference.clear();
    }

    public final Object get() {
        return this.reference.get();
    }
}
