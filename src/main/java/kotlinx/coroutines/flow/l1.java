/*
 * A collector whose every emit throws the throwable given at construction, so a flow collected
 * into it fails on its first value.
 */
package kotlinx.coroutines.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class l1 implements FlowCollector<Object> {
    public final Throwable e;

    public l1(Throwable e) {
        this.e = e;
    }

    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        // sneakyThrow never returns; its RuntimeException return type is there only so this throw
        // statement compiles.
        throw sneakyThrow(e);
    }

    // Throws the given throwable without declaring it as checked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
