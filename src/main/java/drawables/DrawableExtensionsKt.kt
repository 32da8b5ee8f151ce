/*
 * Helpers that set alpha, tint, state selectors, bitmaps and ripples on drawables. Tinting uses a
 * SRC_ATOP color filter on a mutated drawable, and the state-aware variant reuses that tint on
 * each child it builds. Ripple builders pair a color list from getPressedColorSelector with an
 * optional white mask.
 */
package drawables

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.util.SparseArray
import com.renvolia.framework.utils.extensions.stringToColor

fun applyAlphaToDrawable(drawable: Drawable, alpha: Float) {
    // Maps 0..1 to 0..255 by truncation, so 0.5 gives 127; any negative alpha means fully opaque.
    val alphaInt = if (alpha >= 0.0F) (alpha * 255).toInt() else 255

    drawable.alpha = alphaInt
}

fun Drawable.applyAlpha(alpha: Float) = applyAlphaToDrawable(this, alpha)

fun colorDrawable(color: Int, drawable: Drawable?): Drawable? {

    if (drawable == null) {
        return null
    }

    // Mutating first keeps the filter off other drawables sharing this constant state; SRC_ATOP
    // keeps the drawable's own alpha and replaces its color.
    drawable.mutate().colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)

    return drawable
}

fun Drawable.color(color: Int) = colorDrawable(color, this)

/**
 * Builds one copy of resource per state key plus a default copy, then tints each. With states
 * {pressed to red}, child 0 becomes red for pressed and child 1, the default, takes color.
 */
fun colorDrawable(color: Int, imageColorStates: SparseArray<Int>, resource: Drawable): Drawable {
    val selector = StateListDrawable()

    val inc = (0 until imageColorStates.size()).iterator()
    while(inc.hasNext()) {

        val i = inc.nextInt()
        selector.addState(intArrayOf(imageColorStates.keyAt(i)),resource.constantState?.newDrawable()?.mutate())

    }

    // Default state, tinted with the given color below
    selector.addState(IntArray(0), resource.constantState?.newDrawable()?.mutate())

    // The children come from the container state in the order addState was called, so index j
    // matches key j.
    val drawable = selector.constantState as DrawableContainer.DrawableContainerState

    val children = drawable.children!!
    if (drawable.childCount > 0) {

        for (j in 0 until drawable.childCount) {
            // Every copy of resource must be a BitmapDrawable, otherwise this cast throws.
            val child = children[j] as BitmapDrawable

            // The guard stops the default child, at index size(), from being looked up in the
            // state map.
            if (j < imageColorStates.size()) {
                colorDrawable(imageColorStates.get(imageColorStates.keyAt(j))!!, child)
            }

        }

        // The last child is always the default state added above.
        colorDrawable(color, children[drawable.childCount - 1] as BitmapDrawable)
    }

    return selector
}

fun Drawable.color(color: Int, states: SparseArray<Int>) = colorDrawable(color, states, this)

fun getBitmapFromDrawable(drawable: Drawable): Bitmap? {
    var bitmap: Bitmap? = null
    // A BitmapDrawable hands back its own bitmap, not a copy.
    if (drawable is BitmapDrawable) {
        val bitmapDrawable = drawable as BitmapDrawable?
        return bitmapDrawable!!.bitmap
    }
    try {
        val bitmapConfig = Bitmap.Config.ARGB_8888
        // Color drawables have no intrinsic size, so draw them into a small bitmap
        if (drawable is ColorDrawable) {
            // Any other drawable is drawn at its intrinsic size. A drawable without one reports
            // -1, so createBitmap throws and the catch returns null.
            bitmap = Bitmap.createBitmap(2, 2, bitmapConfig)
        } else {
            bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, bitmapConfig)
        }
        val canvas = Canvas(bitmap!!)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
    } catch (ex: Exception) {
        ex.printStackTrace()
        bitmap = null
    }

    return bitmap
}

fun Drawable.toBitmap() = getBitmapFromDrawable(this)

fun getColorDrawableFromColor(color: Int): ColorDrawable {
    return ColorDrawable(color)
}

fun getColorDrawableFromColor(color: String): ColorDrawable {
    return ColorDrawable(stringToColor(color))
}

fun getPressedColorSelector(normalColor: Int, pressedColor: Int): ColorStateList {
    // An empty state set matches every state, so pressedColor is the ripple color whatever the
    // view state.
    return ColorStateList(arrayOf(IntArray(0)), intArrayOf(pressedColor))
}

fun getRippleDrawable(normalDrawable: Drawable, normalColor: Int, pressedColor: Int, alpha: Float): Drawable {
    val colorStateList = getPressedColorSelector(normalColor, pressedColor)
    // A white mask is only added when normalColor is 0, so the ripple still has an area to draw
    // over a transparent content layer.
    val ripple = RippleDrawable(colorStateList,
            normalDrawable, if (normalColor == 0) ColorDrawable(-0x1) else null)

    // The alpha is scaled by 3, so 0.2 gives 153.
    ripple.alpha = (alpha * 3 * 255).toInt()

    return ripple
}

fun Drawable.rippleDrawable(normalColor: Int, pressedColor: Int, alpha: Float) = getRippleDrawable(this, normalColor, pressedColor, alpha)

fun getColorRippleDrawable(normalColor: Int, pressedColor: Int, alpha: Float): Drawable {
    val colorStateList = getPressedColorSelector(normalColor, pressedColor)
    val ripple = RippleDrawable(colorStateList,
            ColorDrawable(normalColor), if (normalColor == 0) ColorDrawable(-0x1) else null)

    ripple.alpha = (alpha * 3 * 255).toInt()

    return ripple
}
