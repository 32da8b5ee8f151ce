/*
 * Subclass of app.cash.zipline.a_2 that calls its superclass constructor with 0.
 */
package app.zipline;

public final class QuickJsHost extends app.cash.zipline.a_2 {
    public QuickJsHost() {
        super(0);
    }
}
