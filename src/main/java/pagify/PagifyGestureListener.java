package pagify;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.obrovex.viewpagify.ViewPagify;

/**
 * With changeItemByClick set, a tap on a neighbour peeking into the side padding moves the pager
 * to that page; every other touch is left to the pager.
 */
public final class PagifyGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ViewPagify pagify;

    public PagifyGestureListener(ViewPagify pagify) {
        this.pagify = pagify;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (!pagify.changeItemByClick) {
            return false;
        }
        int current = pagify.getCurrentItemPosition();
        if (e.getX() < pagify.horizontalPadding && current > 0) {
            pagify.setCurrentItemPosition(current - 1);
            return true;
        }
        if (e.getX() > pagify.viewPager.getWidth() - pagify.horizontalPadding
                && pagify.viewPager.getAdapter() != null
                && current < pagify.viewPager.getAdapter().getCount() - 1) {
            pagify.setCurrentItemPosition(current + 1);
            return true;
        }
        return false;
    }
}
