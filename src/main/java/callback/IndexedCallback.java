/*
 * Callback that receives an int index and returns Kotlin Unit.
 */
package callback;

import kotlin.Unit;

public interface IndexedCallback {
    Unit _internalCallbackInvoke(final int index);
}
