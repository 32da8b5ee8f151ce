/*
 * Shared one-argument callback that ignores its argument and returns Unit, for where a handler is
 * required but no reaction is wanted.
 */
package ie.dalmetix.base.viewmodel.compose.picker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ColorChangeIgnorer implements Function1 {
    public static final ColorChangeIgnorer INSTANCE = new ColorChangeIgnorer();

    @Override
    public final Object invoke(Object it) {
        return Unit.INSTANCE;
    }
}
