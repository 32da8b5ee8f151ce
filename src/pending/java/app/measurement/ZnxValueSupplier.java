/*
 * Supplies a flag value by returning zznx.zzam() unchanged on each get; neither constructor keeps
 * state.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zznx;

import java.util.List;

public final class ZnxValueSupplier implements FlagSupplier {

    public ZnxValueSupplier() {}

    @Override
    public final Object get() {
        List list = FlagRegistry.flags;
        return zznx.zzam();
    }

    /**
     * The int parameter is ignored, matching the no-argument constructor.
     */
    public ZnxValueSupplier(int i) {}
}
