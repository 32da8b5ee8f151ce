/*
 * Static integer ids for compat notification text appearances, notification action widgets and the
 * coordinator layout widget style. The fields are not final, so callers read them at run time
 * instead of inlining them.
 */
package app.res3;

/** Style resource ids. */
public abstract class StyleIds {
    public static int TextAppearance_Compat_Notification = 2131952256;
    public static int TextAppearance_Compat_Notification_Info = 2131952257;
    public static int TextAppearance_Compat_Notification_Line2 = 2131952259;
    public static int TextAppearance_Compat_Notification_Time = 2131952262;
    public static int TextAppearance_Compat_Notification_Title = 2131952264;
    public static int Widget_Compat_NotificationActionContainer = 2131952656;
    public static int Widget_Compat_NotificationActionText = 2131952657;
    public static int Widget_Support_CoordinatorLayout = 2131952968;
}
