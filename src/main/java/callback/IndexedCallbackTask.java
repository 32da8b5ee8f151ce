/*
 * Binds an IndexedCallback to a fixed index so it can run as a no-argument Kotlin Function0. Each
 * invoke passes the stored index to the callback.
 */
package callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedCallbackTask implements Function0 {
    public final int index;
    public final IndexedCallback callback;

    public IndexedCallbackTask(final IndexedCallback callback, final int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        invokeCallback();
        return null;
    }

    /**
     * Calls the callback with the index given at construction and returns null rather than a Unit
     * value.
     */
    public final Unit invokeCallback() {
        callback._internalCallbackInvoke(index);
        return null;
    }
}
