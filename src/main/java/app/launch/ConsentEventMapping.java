/*
 * Builds a table from each ConsentEvent ordinal to a switch case number: UNKNOWN 1, INIT 2,
 * CONSENT_COMPLETE 3, CONSENT_COMPLETE_BLOCK 4; other ordinals stay 0.
 */
package app.launch;

import com.renvolia.framework.base.consent.AIMConsentEvent;

public abstract class ConsentEventMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[AIMConsentEvent.ConsentEvent.values().length];
        // Each assignment has its own try, so a constant absent from the enum at runtime throws
        // NoSuchFieldError, is skipped and keeps 0 instead of failing class initialisation.
        try {
            mapping[AIMConsentEvent.ConsentEvent.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AIMConsentEvent.ConsentEvent.INIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AIMConsentEvent.ConsentEvent.CONSENT_COMPLETE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AIMConsentEvent.ConsentEvent.CONSENT_COMPLETE_BLOCK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
