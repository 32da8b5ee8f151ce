package app.resources;

/**
 * The type StyleableIds
 */
public abstract class StyleableIds {

    /**
     * The Stations on now recycler view.
     */
    public static int[] StationsOnNowRecyclerView = {R.attr.stationsOnNowView};
    /**
     * The Stations on now view.
     */
    public static int StationsOnNowRecyclerView_stationsOnNowView = 0;


    /**
     * The Otb tab layout.
     */
    public static int[] OTBTabLayout = {R.attr.tabFont};

    /**
     * The Tab layout font.
     */
    public static int OTBTabLayout_tabFont = 0;
}
