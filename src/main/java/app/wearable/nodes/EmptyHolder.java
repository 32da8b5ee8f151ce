/*
 * Has no state; both constructors do nothing and ignore the int argument.
 */
package app.wearable.nodes;

public final class EmptyHolder {
    public EmptyHolder() {
    }

    public EmptyHolder(int i) {
    }
}
