package pagify;

import ie.dalmetix.base.R;

/**
 * View ids of the ViewPagify layout.
 */
public final class Ids {
    public static final int baseViewPager = R.id.baseViewPager;
}
