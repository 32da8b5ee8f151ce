/*
 * Checks that ViewPagify turns taps on the strips beside the current page into page changes when
 * changeItemByClick is set, and ignores them otherwise.
 */
package com.obrovex.viewpagify

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.PagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewPagifyTest {

    /**
     * Builds a three-page pager, measured and laid out at 1000 by 500 px with a horizontal padding
     * of 100. The tests treat x = 950 and x = 50 as taps on the next and previous pages and x =
     * 500 as a tap on the current one.
     */
    private fun pagify(changeItemByClick: Boolean): ViewPagify {
        val pagify = ViewPagify(ApplicationProvider.getApplicationContext())
        pagify.changeItemByClick = changeItemByClick
        pagify.setAdapter(object : PagerAdapter() {
            override fun getCount() = 3
            override fun isViewFromObject(view: View, item: Any) = view === item
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                View(container.context).also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, item: Any) =
                container.removeView(item as View)
        })
        pagify.setHorizontalPadding(100)
        pagify.measure(
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        pagify.layout(0, 0, 1000, 500)
        return pagify
    }

    /**
     * Sends a down and an up at the same point 50 ms apart straight to the touch listener. It then
     * idles the main looper so a page change posted from the touch is applied before the caller
     * asserts.
     */
    private fun tap(pagify: ViewPagify, x: Float) {
        val time = SystemClock.uptimeMillis()
        val down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 250f, 0)
        val up = MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, 250f, 0)
        pagify.onTouch(pagify.viewPager, down)
        pagify.onTouch(pagify.viewPager, up)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tapOnAPeekingNeighbourMovesToIt() {
        val pagify = pagify(changeItemByClick = true)
        // Traced from page 0: a right-edge tap goes to 1, a centre tap stays on 1, and a left-edge
        // tap returns to 0.
        tap(pagify, 950f)
        assertEquals(1, pagify.currentItemPosition)
        tap(pagify, 500f)
        assertEquals(1, pagify.currentItemPosition)
        tap(pagify, 50f)
        assertEquals(0, pagify.currentItemPosition)
        // no page before the first one
        tap(pagify, 50f)
        assertEquals(0, pagify.currentItemPosition)
    }

    @Test
    fun tapsChangeNothingUnlessEnabled() {
        // The same right-edge tap that moved to page 1 in the test above leaves the pager on page
        // 0 when the flag is off.
        val pagify = pagify(changeItemByClick = false)
        tap(pagify, 950f)
        assertEquals(0, pagify.currentItemPosition)
    }
}
