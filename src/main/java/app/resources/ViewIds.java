package app.resources;

/** View ids a binding reads under this name; the values are those of IdRes. */
public abstract class ViewIds {
    public static int lytCoordinator = IdRes.lytCoordinator;
    public static int lytAppBar = IdRes.lytAppBar;
    public static int recItems = IdRes.recItems;
    public static int txtHeading = IdRes.txtHeading;
    public static int txtBody = IdRes.txtBody;
    public static int lytLeft = IdRes.lytLeft;
    public static int lytInfo = IdRes.lytInfo;
    public static int lytButtons = IdRes.lytButtons;
    public static int mediaRouterButton = IdRes.mediaRouterButton;
    public static int lytPlayerButtons = IdRes.lytPlayerButtons;
    public static int txtOnAir = IdRes.txtOnAir;
}
