/*
 * Maps each NotificationType ordinal to a case number: SUCCESS is 1, ALERT is 2, INFO is 3, and
 * any other constant is left at 0.
 */
package ie.dalmetix.base.view.compose.notification;

import ie.dalmetix.base.model.notification.NotificationType;

public abstract class NotificationTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The length comes from values(), so a constant added to the enum gets a 0 slot unless it
        // is listed here.
        int[] mapping = new int[NotificationType.values().length];
        try {
            mapping[NotificationType.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        // Each assignment is guarded on its own, so one missing constant does not stop the rest.
        try {
            mapping[NotificationType.ALERT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[NotificationType.INFO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
