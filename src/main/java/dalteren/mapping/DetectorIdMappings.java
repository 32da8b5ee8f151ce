/*
 * Maps each Detector.DetectionId ordinal to a case number from 1 to 5, built once at class
 * initialisation. A constant missing at runtime throws NoSuchFieldError inside its try block,
 * which leaves that slot 0.
 */
package dalteren.mapping;

import detector.Detector;

public abstract class DetectorIdMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The length follows the enum as loaded, so no ordinal falls out of range.
        int[] iArr = new int[Detector.DetectionId.values().length];
        try {
            iArr[Detector.DetectionId.SHAKE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Detector.DetectionId.IN_APP_NOTIFICATION.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[Detector.DetectionId.SPEECH.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[Detector.DetectionId.TAP_TAP.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[Detector.DetectionId.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
