/*
 * Declares a callback that receives an integer index and returns Unit.
 */
package app.callback;

import kotlin.Unit;

public interface CallbackInvoker {
    Unit _internalCallbackInvoke(int i);
}
