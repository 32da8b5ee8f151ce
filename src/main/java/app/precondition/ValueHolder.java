/*
 * Wraps a single Object reference that is set once at construction and never reassigned.
 */
package app.precondition;

public final class ValueHolder {
    public static final int $stable = 8;
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        return this.value;
    }
}
