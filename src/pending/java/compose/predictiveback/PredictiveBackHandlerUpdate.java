/*
 * Restart callback that calls PredictiveBackSupport.PredictiveBackHandler again with the enabled
 * flag, back callback and flag masks captured when its restart group ended.
 */
package compose.predictiveback;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.o3_2;

import base.Unit;

import functions.ComposableFunction;

public final class PredictiveBackHandlerUpdate implements ComposableFunction {
    public final boolean $enabled;
    public final ComposableFunction $onBack;
    public final int $$changed;
    public final int $$default;

    public PredictiveBackHandlerUpdate(boolean z, ComposableFunction function, int i, int i2) {
        this.$enabled = z;
        this.$onBack = function;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Sets bit 0 before calling updateChangedFlags, and PredictiveBackHandler's skip test
        // requires that bit to be clear. $$default is passed unchanged, so unsupplied arguments
        // get their defaults again.
        int updateChangedFlags = o3_2.updateChangedFlags(this.$$changed | 1);
        PredictiveBackSupport.PredictiveBackHandler(this.$enabled, this.$onBack, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
