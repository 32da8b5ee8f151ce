/*
 * Captures a composable lambda, five arguments and its changed flags, so that the lambda can be
 * invoked later as a two-argument function that supplies the Composer.
 */
package app.threadstate;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.o3_2;

import core.Unit;
import functions.ComposableFunction;

public final class ComposableLambdaWrapper implements ComposableFunction {

    public final ComposableLambdaImpl block;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final int changedFlags;

    public ComposableLambdaWrapper(
            ComposableLambdaImpl block,
            Object arg1,
            Object arg2,
            Object arg3,
            Object arg4,
            Object arg5,
            int changedFlags) {
        this.block = block;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 an Integer; any other type throws ClassCastException, and a
        // null p2 throws NullPointerException when unboxed.
        final Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        int updatedFlags = changedFlags;
        // The stored flags go through the runtime helper, and bit 0x1 is set on the result before
        // it is passed with the Composer.
        updatedFlags = o3_2.updateChangedFlags(updatedFlags);
        block.invoke(arg1,arg2,arg3,arg4, arg5, composer, updatedFlags | 0x1);
        // The function contract expects a return value, so the Unit singleton is returned.
        return Unit.INSTANCE;
    }
}
