/*
 * Builds a lookup once, when the class is initialised, that maps each Action.ActionId ordinal to a
 * case number from 1 to 12. Each store sits in its own try block. If a named constant is absent
 * from the enum at runtime, NoSuchFieldError is raised, and that slot stays 0 instead of failing
 * class initialisation.
 */
package dalteren.mapping;

import actions.Action;

public abstract class ActionIdMappings {
    /**
     * Indexed by ActionId.ordinal(); a 0 entry marks a constant this block does not name. For
     * example, if CALL had ordinal 0, entry 0 would hold 1.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from the enum's constant count at runtime, so every ordinal is a valid index, and
        // Java fills the array with zeros.
        int[] iArr = new int[Action.ActionId.values().length];
        try {
            iArr[Action.ActionId.CALL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Action.ActionId.BROWSE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[Action.ActionId.NAVIGATE.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[Action.ActionId.DOWNLOAD_PASS_FILE.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[Action.ActionId.DOWNLOAD_IMAGE_FILE.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[Action.ActionId.SEND_EMAIL.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[Action.ActionId.CALENDAR.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr[Action.ActionId.SKIP.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr[Action.ActionId.PLAY_MEDIA_FILE.ordinal()] = 9;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            iArr[Action.ActionId.PERMISSION.ordinal()] = 10;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            iArr[Action.ActionId.IN_APP_NOTIFICATION_DISMISS.ordinal()] = 11;
        } catch (NoSuchFieldError unused11) {
        }
        try {
            iArr[Action.ActionId.NONE.ordinal()] = 12;
        } catch (NoSuchFieldError unused12) {
        }
        // Assigned only after all slots are written, and class initialisation makes the finished
        // array visible to every thread.
        $EnumSwitchMapping$0 = iArr;
    }
}
