/*
 * Supplies a flag value by returning zzpo.zza() on each get; neither constructor keeps any state.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzpo;

import java.util.List;

public final class PoValueSupplier implements FlagSupplier {

    public PoValueSupplier() {}

    @Override
    public final Object get() {
        List list = FlagRegistry.flags;
        return zzpo.zza();
    }

    /**
     * The int argument is ignored, so both constructors give the same supplier.
     */
    public PoValueSupplier(int i) {}
}
