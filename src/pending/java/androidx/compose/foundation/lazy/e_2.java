/*
 * Maps an Integer index to a result. It calls LazyListIntervalContent.g for kind 0, or
 * LazyListIntervalContent.e for any other kind, passing the index and the stored argument.
 */
package androidx.compose.foundation.lazy;

import s10.Function1;

public final class e_2 implements Function1 {
    // Selects which interval lookup this lambda forwards to.
    public final int kind;
    public final Object argument;

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                // value must be a non-null Integer, because it is unboxed before the call and null
                // would throw NullPointerException.
                int index = (Integer) value;
                return LazyListIntervalContent.g(index, argument);
            }
            default: {
                int index2 = (Integer) value;
                return LazyListIntervalContent.e(index2, argument);
            }
        }
    }

    public e_2(Object argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }
}
