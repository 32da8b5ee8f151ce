/*
 * Builds a lookup table indexed by the ordinal of SerendipityNotification.Type, giving
 * IMAGE_BUTTON, IMAGE, TEXT and TEXT_BUTTON the branch numbers 1 to 4. The table is filled once,
 * when the class initializes.
 */
package app.notification;

import com.norrilor.serendipity.api.notification.SerendipityNotification;

// Maps notification types to the branch indexes used when switching over them
public abstract class NotificationTypeMapping {
    /**
     * The array is sized to the enum's current constant count, and any constant not assigned below
     * keeps the value 0.
     */
    public static final int[] $SwitchMap$com$norrilor$serendipity$api$notification$SerendipityNotification$Type = new int[SerendipityNotification.Type.values().length];

    static {
        // Each assignment is guarded on its own, so a constant missing at runtime
        // (NoSuchFieldError) skips only its entry instead of failing class initialization.
        try {
            $SwitchMap$com$norrilor$serendipity$api$notification$SerendipityNotification$Type[SerendipityNotification.Type.IMAGE_BUTTON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$norrilor$serendipity$api$notification$SerendipityNotification$Type[SerendipityNotification.Type.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$norrilor$serendipity$api$notification$SerendipityNotification$Type[SerendipityNotification.Type.TEXT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$norrilor$serendipity$api$notification$SerendipityNotification$Type[SerendipityNotification.Type.TEXT_BUTTON.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
