/*
 * Republishes ViewPagify's styleable resource ids within the pagify package.
 */
package pagify;

import ie.dalmetix.base.R;

/**
 * Attributes ViewPagify reads from its layout tag.
 */
public final class Styleables {
    public static final int[] ViewPagify = R.styleable.ViewPagify;
    /**
     * Indices into the ViewPagify array above, one per attribute.
     */
    public static final int ViewPagify_horizontalPadding = R.styleable.ViewPagify_horizontalPadding;
    public static final int ViewPagify_changeItemByClick = R.styleable.ViewPagify_changeItemByClick;
}
