/*
 * LinearLayout that inflates a layout holding a ViewPager and pads that pager horizontally so
 * neighbouring pages show at its edges. It routes the pager's touches through a GestureDetector.
 * The padding value is shared with the page transformer: whenever the padding or the transformer
 * changes, setPageTransformer copies horizontalPadding into the transformer before installing it
 * on the pager.
 */
package com.obrovex.viewpagify;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import pagify.BasePageTransformer;
import pagify.DefaultPageTransformer;
import pagify.Ids;
import pagify.Layouts;
import pagify.OnItemClickListener;
import pagify.PagifyGestureListener;
import pagify.Styleables;

public class ViewPagify extends LinearLayout implements View.OnTouchListener {

  public final ViewPager viewPager;

  public BasePageTransformer pageTransformer;

  public int horizontalPadding;

  public final GestureDetector gestureDetector;

  public boolean changeItemByClick;

  public ViewPagify(Context context) {
    this(context, null);
  }

  /**
   * With null attrs, as from the one-argument constructor, no attributes are read, so
   * horizontalPadding stays 0 and changeItemByClick stays false.
   */
  public ViewPagify(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Load attributes if exists
    if (attrs != null) {
      final int DEFAULT_MARGIN = 44;
      // Converts 44dp to pixels for the display density, for example 132 px at density 3.0. It is
      // used only when the XML omits horizontalPadding.
      int defaultMarginInPx =
          (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_MARGIN,
              this.getContext().getResources().getDisplayMetrics());

      TypedArray attrArray = context.obtainStyledAttributes(attrs, Styleables.ViewPagify);
      horizontalPadding =
          attrArray.getDimensionPixelSize(Styleables.ViewPagify_horizontalPadding, defaultMarginInPx);
      changeItemByClick = attrArray.getBoolean(Styleables.ViewPagify_changeItemByClick, false);
      // The TypedArray must not be read after recycle, so every attribute is fetched first.
      attrArray.recycle();
    }

    // Inflate view
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View layout = inflater.inflate(Layouts.pagify_view, this);
    viewPager = layout.findViewById(Ids.baseViewPager);

    // Set up the initial transformer
    pageTransformer = new DefaultPageTransformer(0);

    // Turning off clipping lets pages draw into the padding, which makes the side pages visible.
    viewPager.setClipToPadding(false);
    // Keeps up to 3 pages on each side of the current one attached, not rebuilt while swiping.
    viewPager.setOffscreenPageLimit(3);
    viewPager.setOnTouchListener(this);
    viewPager.setOverScrollMode(OVER_SCROLL_NEVER);

    gestureDetector =
        new GestureDetector(getContext(), new PagifyGestureListener(this));

    viewPager.setPadding(horizontalPadding, viewPager.getTop(), horizontalPadding,
        viewPager.getBottom());
    // Installs the default transformer with whatever padding was read above.
    setPageTransformer(true, pageTransformer);
  }

  public int getCurrentItemPosition() {
    return viewPager.getCurrentItem();
  }

  public ViewPager getViewPager() {
    return viewPager;
  }

  @Override public final boolean onTouch(View v, MotionEvent event) {
    // Returning true consumes the event, so the pager's own touch handling is skipped for that
    // event.
    return gestureDetector.onTouchEvent(event);
  }

  public void setAdapter(PagerAdapter adapter) {
    viewPager.setAdapter(adapter);
  }

  public final void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
    viewPager.addOnPageChangeListener(listener);
  }

  public void setCurrentItemPosition(int position) {
    viewPager.setCurrentItem(position);
  }

  public void setHorizontalPadding(int padding) {
    // A value of zero or less is ignored, and the current padding stays.
    if (padding > 0) {
      horizontalPadding = padding;
      viewPager.setPadding(horizontalPadding, viewPager.getPaddingTop(), horizontalPadding,
          viewPager.getPaddingBottom());
      // Reinstalling the current transformer pushes the new padding into it.
      setPageTransformer(true, pageTransformer);
    }
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
  }

  public final void setPageTransformer(boolean reverseDrawingOrder, BasePageTransformer transformer) {
    pageTransformer = transformer;
    pageTransformer.padding = horizontalPadding;
    viewPager.setPageTransformer(reverseDrawingOrder, transformer);
  }

}
