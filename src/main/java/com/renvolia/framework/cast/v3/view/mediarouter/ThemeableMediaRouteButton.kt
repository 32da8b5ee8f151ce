/*
 * Draws a media route button whose remote indicator is a drawable tinted with one color and
 * centered inside the padding. The constructor reads the color, drawable and minimum size from
 * styled attributes. setRemoteIndicatorDrawable is the single path that tints the drawable, wires
 * its callback, state and visibility, and hands it to the superclass. Drawing, measuring and state
 * changes then all work from the stored indicatorDrawable.
 */
package com.renvolia.framework.cast.v3.view.mediarouter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.mediarouter.app.MediaRouteButton
import com.renvolia.framework.cast.v3.R
import kotlin.math.max
import kotlin.math.min

class ThemeableMediaRouteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.mediaRouteButtonStyle
) : MediaRouteButton(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * This class keeps its own reference to draw, measure and tint the indicator; when it is null,
     * onDraw falls back to the superclass.
     */
    private var indicatorDrawable: Drawable? = null
    /**
     * Tint applied with SRC_ATOP; it is 0 when the iconColor attribute is unset.
     */
    var mColor: Int = 0

    /**
     * Lower bounds for the icon size in onMeasure, taken from android:minWidth and
     * android:minHeight, and 0 when unset.
     */
    var mMinWidth: Int = 0
    var mMinHeight: Int = 0

    init {

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ThemeableMediaRouteButton,
            defStyleAttr,
            0
        )

        mColor = typedArray.getColor(R.styleable.ThemeableMediaRouteButton_iconColor, 0)

        // mColor must already be read at this point, because setRemoteIndicatorDrawable builds its
        // color filter from it.
        setRemoteIndicatorDrawable(typedArray.getDrawable(R.styleable.ThemeableMediaRouteButton_routeEnabledDrawable))

        mMinWidth = typedArray.getDimensionPixelSize(R.styleable.ThemeableMediaRouteButton_android_minWidth, 0)
        mMinHeight = typedArray.getDimensionPixelSize(R.styleable.ThemeableMediaRouteButton_android_minHeight, 0)

        typedArray.recycle()

    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Copies the view's pressed and focused state onto the indicator and redraws it.
        indicatorDrawable?.let { drawable ->
            drawable.state = drawableState
            invalidate()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun jumpDrawablesToCurrentState() {
        background?.jumpToCurrentState()
        indicatorDrawable?.jumpToCurrentState()
    }

    override fun onDraw(canvas: Canvas) {
        indicatorDrawable?.let { drawable ->
            val right: Int = width - paddingRight
            val bottom: Int = height - paddingBottom
            val drawableWidth = drawable.intrinsicWidth
            val drawableHeight = drawable.intrinsicHeight
            // Centers the icon between the paddings: width 100, padding 10 on each side and a 24px
            // icon give right = 90 and left = (90 - 10 - 24) / 2 + 10 = 38, so the icon spans 38
            // to 62 around the center 50.
            val drawableLeft: Int = (right - paddingLeft - drawableWidth) / 2 + paddingLeft
            val drawableTop: Int = (bottom - paddingTop - drawableHeight) / 2 + paddingTop
            drawable.setBounds(drawableLeft, drawableTop, drawableLeft + drawableWidth, drawableTop + drawableHeight)
            drawable.draw(canvas)
        } ?: super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        var width: Int = View.MeasureSpec.getSize(widthMeasureSpec)
        var height: Int = View.MeasureSpec.getSize(heightMeasureSpec)

        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)

        // Takes the larger of the minimum and the intrinsic size, so minWidth 48 with a 24px
        // drawable gives 48.
        val iconWidth = max(mMinWidth, indicatorDrawable?.intrinsicWidth ?: 0)
        val iconHeight = max(mMinHeight, indicatorDrawable?.intrinsicHeight ?: 0)

        // AT_MOST caps the size at the parent's limit, UNSPECIFIED takes padding plus icon, and
        // EXACTLY keeps the given size. With padding 8 on each side, a 48 icon and AT_MOST 200,
        // the width is min(200, 64) = 64.
        if (widthMode == View.MeasureSpec.AT_MOST) {
            width = min(width, paddingLeft + iconWidth + paddingRight)
        } else if (widthMode != View.MeasureSpec.EXACTLY) {
            width = paddingLeft + iconWidth + paddingRight
        }

        if (heightMode == View.MeasureSpec.AT_MOST) {
            height = min(height, paddingTop + iconHeight + paddingBottom)
        } else if (heightMode != View.MeasureSpec.EXACTLY) {
            height = paddingTop + iconHeight + paddingBottom
        }

        setMeasuredDimension(width, height)

    }

    /**
     * Re-tints by passing the current drawable back through setRemoteIndicatorDrawable, which
     * rebuilds the filter from the new mColor.
     */
    fun setIconColor(color: Int) {
        this.mColor = color
        setRemoteIndicatorDrawable(indicatorDrawable)
    }

    override fun setRemoteIndicatorDrawable(drawable: Drawable?) {
        // The old drawable is detached first so it no longer invalidates or schedules through this
        // view.
        indicatorDrawable?.run {
            callback = null
            unscheduleDrawable(indicatorDrawable)
        }
        indicatorDrawable = drawable
        drawable?.let {

            // BlendModeColorFilter exists only from API 29; older versions use the PorterDuff
            // overload with the same SRC_ATOP rule.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                indicatorDrawable?.colorFilter = BlendModeColorFilter(mColor, BlendMode.SRC_ATOP)
            } else {
                indicatorDrawable?.setColorFilter(mColor, PorterDuff.Mode.SRC_ATOP);
            }

            // Callback, state and visibility are set so the drawable can invalidate this view,
            // shows the current pressed state and knows whether the view is shown.
            it.callback = this
            it.state = drawableState
            it.setVisible(getVisibility() == VISIBLE, false)
        }
        // The superclass gets the same tinted instance.
        super.setRemoteIndicatorDrawable(indicatorDrawable)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Keeps the indicator's visible flag in step with the view's.
        indicatorDrawable?.setVisible(getVisibility() == VISIBLE, false)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Accepts invalidation from the indicator, since its callback is this view.
        return super.verifyDrawable(who) || who === indicatorDrawable
    }

}
