/*
 * Wraps a CallbackInvoker and a fixed index as a no-argument Kotlin Function0, so code that
 * expects a Function0 can trigger the indexed callback through invoke.
 */
package app.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedCallbackInvoker implements Function0<Unit> {
    public final CallbackInvoker callback;
    public final int index;

    public IndexedCallbackInvoker(CallbackInvoker callbackInvoker, int i) {
        this.callback = callbackInvoker;
        this.index = i;
    }

    @Override
    public final Unit invoke() {
        this.callback._internalCallbackInvoke(this.index);
        return null;
    }
}
