/*
 * Holds drawable resource ids as public static fields that are not final, so any code can reassign
 * them.
 */
package app.res2;

public abstract class DrawableIds {

    public static int ic_launcher_background = 2131231375;

    public static int ic_launcher_foreground = 2131231376;

    public static int skip_next = 2131231958;

    public static int skip_previous = 2131231959;

    public static int status = 2131231969;

}
