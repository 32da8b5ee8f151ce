/*
 * Maps each zzit constant's ordinal to a fixed case number, 1 to 4, so code can switch on zzit
 * values through this table.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzit;

public abstract class ConsentSwitchMap {

    /**
     * Sized from zzit.values() at class load, so slots for constants not listed stay 0.
     */
    public static final int[] $SwitchMap$com$google$android$gms$measurement$internal$zzit = new int[zzit.values().length];

    static {
        // Each assignment has its own try, so a missing constant's NoSuchFieldError is swallowed
        // and only that slot stays 0.
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzit[zzit.UNINITIALIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzit[zzit.DEFAULT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzit[zzit.DENIED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzit[zzit.GRANTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
