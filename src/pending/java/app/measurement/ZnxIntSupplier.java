/*
 * Supplies a flag value from zznx.zzm(), boxed as an Integer on each get.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zznx;

import java.util.List;

public final class ZnxIntSupplier implements FlagSupplier {

    public ZnxIntSupplier() {}

    @Override
    public final Object get() {
        List list = FlagRegistry.flags;
        // The (int) cast fixes the boxed result type as Integer.
        return (int) zznx.zzm();
    }

    public ZnxIntSupplier(int i) {}
}
