/*
 * Maps each VerificationMode ordinal to 1, 2 or 3 for STRICT, LOG and QUIET. A constant missing at
 * runtime leaves its slot 0 instead of failing class initialisation.
 */
package window.verification;

import androidx.window.core.VerificationMode;

public abstract class VerificationModeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[VerificationMode.values().length];
        try {
            iArr[VerificationMode.STRICT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[VerificationMode.LOG.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[VerificationMode.QUIET.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
