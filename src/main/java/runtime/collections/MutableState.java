/*
 * Mutable single-value holder with plain get and set and no change notification.
 */
package runtime.collections;

public final class MutableState {
    public static final int $stable = 8;
    public Object value;

    public MutableState(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        return this.value;
    }

    public final void setValue(Object obj) {
        this.value = obj;
    }
}
