package pagify;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer of the ViewPagify pager; padding is the pager's side padding in pixels, copied
 * in each time the transformer is set.
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {
    public int padding;
}
