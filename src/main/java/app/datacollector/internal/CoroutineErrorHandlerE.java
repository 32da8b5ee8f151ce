/*
 * Coroutine exception handler element whose handleException body is empty, so exceptions that
 * reach it are neither rethrown nor recorded here.
 */
package app.datacollector.internal;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandlerE extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public CoroutineErrorHandlerE(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    // Uncaught coroutine exceptions are ignored.
    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
    }

    /**
     * Both constructors just forward the key to AbstractCoroutineContextElement, which keys the
     * element inside the coroutine context.
     */
    public CoroutineErrorHandlerE(CoroutineContext.Key<?> key) {
        super(key);
    }
}
