/*
 * Static integer ids for attributes covering downloadable font provider settings, font style and
 * weight, coordinator layout anchoring, keylines, inset edges and status bar background. The
 * fields are not final, so Java does not inline them into callers as compile-time constants, and
 * every read sees the currently assigned value.
 */
package app.res3;

/** Attribute resource ids. */
public abstract class AttrIds {
    public static int alpha = 2130968631;
    public static int coordinatorLayoutStyle = 2130969004;
    public static int font = 2130969220;
    public static int fontProviderAuthority = 2130969222;
    public static int fontProviderCerts = 2130969223;
    public static int fontProviderFetchStrategy = 2130969225;
    public static int fontProviderFetchTimeout = 2130969226;
    public static int fontProviderPackage = 2130969227;
    public static int fontProviderQuery = 2130969228;
    public static int fontStyle = 2130969230;
    public static int fontVariationSettings = 2130969231;
    public static int fontWeight = 2130969232;
    public static int keylines = 2130969339;
    public static int layout_anchor = 2130969352;
    public static int layout_anchorGravity = 2130969353;
    public static int layout_behavior = 2130969354;
    public static int layout_dodgeInsetEdges = 2130969403;
    public static int layout_insetEdge = 2130969413;
    public static int layout_keyline = 2130969414;
    public static int statusBarBackground = 2130969837;
    public static int ttcIndex = 2130970056;
}
