/*
 * Republishes the ViewPagify layout's resource id within the pagify package.
 */
package pagify;

import ie.dalmetix.base.R;

/**
 * Layouts of ViewPagify.
 */
public final class Layouts {
    public static final int pagify_view = R.layout.pagify_view;
}
