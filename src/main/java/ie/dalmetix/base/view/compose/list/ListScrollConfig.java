/*
 * Holds fixed list-scrolling constants in one shared instance: a speed factor, a padding flag and
 * a threshold read through a getter.
 */
package ie.dalmetix.base.view.compose.list;

public final class ListScrollConfig {
    public static final int $stable = 0;
    public static final boolean IgnoreContentPaddingForScroll = false;
    public static final float ScrollSpeed = 0.05f;
    public static final ListScrollConfig INSTANCE;
    public static final float scrollThreshold;

    static {
        INSTANCE = new ListScrollConfig();
        scrollThreshold = 48f;
    }

    /**
     * Returns the static threshold of 48, whichever instance it is called on.
     */
    public final float getScrollThreshold_D9Ej5fM() {
        return ListScrollConfig.scrollThreshold;
    }
}
