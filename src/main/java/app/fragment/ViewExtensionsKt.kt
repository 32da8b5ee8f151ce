@file:JvmName("ViewExtensionsKt")

package app.fragment

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.appcompat.widget.AppCompatTextView
import app.R
import com.renvolia.framework.utils.extensions.stringToColor
import drawables.colorDrawable
import drawables.getRippleDrawable
import kotlin.math.roundToInt

/**
 * Stores [tag] on the view under the AIM tag id.
 *
 * @param tag The tag value
 */
fun View.setAIMTag(tag : String?) : Unit
{
    // R.id.aim_tag keeps this value apart from the view's plain tag.
    this.setTag(R.id.aim_tag, tag)
}

/**
 * Every String-typed overload in this file does nothing when its argument is null and leaves the
 * current state as it is.
 */
fun View.setBackgroundColor(color : String?) : Unit
{
    if ( color != null )
        setBackgroundColor(stringToColor(color))
}

/**
 * Sets a background with a fill colour and a border.
 *
 * @param color The fill colour string
 * @param borderColor The border colour string
 * @param borderWidth The border width in pixels
 */
fun View.setBackgroundColorWithBorder(color : String?, borderColor : String?, borderWidth : Int?)
{
    // All three arguments must be non-null, otherwise the background is left unchanged.
    if ( color != null && borderColor != null && borderWidth != null )
        setBackgroundColorWithBorder(stringToColor(color), stringToColor(borderColor), borderWidth)
}

/**
 * Tints the current background drawable.
 *
 * @param color The tint colour string
 */
fun View.setBackgroundDrawableTint(color : String?)
{
    if ( color != null )
        setBackgroundDrawableTint(stringToColor(color))
}

/**
 * Tints the current background drawable.
 *
 * @param color The tint colour
 */
fun View.setBackgroundDrawableTint(color : Int?)
{
    if ( color != null )
        // The tint is applied to the view's current background drawable, so a background must
        // already be set for it to have any effect.
        colorDrawable(color, background)
}

/**
 * Sets a linear gradient background.
 *
 * @param colors The colours of the gradient
 */
fun View.setBackgroundGradientLinear(colors : IntArray?)
{
    if ( colors != null )
    {
        // A PaintDrawable with a RectShape lets the shader factory rebuild the gradient for
        // whatever size the view is given.
        val f : GradientShaderFactory = GradientShaderFactory(colors)
        val p = PaintDrawable()
        p.shape = RectShape()
        p.shaderFactory = f
        background = p
    }
}

/**
 * Wraps the current background in a ripple drawable.
 *
 * @param rippleColor The ripple colour string
 * @param maskColor The mask colour string
 * @param radius The radius passed to the ripple drawable
 */
fun View.setBackgroundRippleDrawableColor(rippleColor : String?, maskColor : String?, radius : Float?)
{
    if ( rippleColor != null && maskColor != null && radius != null )
    {
        val background = background
        // When there is no current background, the view's background is set to null instead of a
        // ripple.
        this.background = if ( background != null ) getRippleDrawable(background, stringToColor(rippleColor), stringToColor(maskColor), radius) else null
    }
}

/**
 * Sets a background with a fill colour and a border.
 *
 * @param color The fill colour
 * @param borderColor The border colour
 * @param borderWidth The border width in pixels
 *
 */

fun View.setBackgroundColorWithBorder(color : Int?, borderColor : Int?, borderWidth : Int?)
{
    if ( color != null && borderColor != null && borderWidth != null )
    {
        // The stroke is drawn inside the shape's bounds at borderWidth pixels, over the fill
        // colour.
        val shape = GradientDrawable()
        shape.setColor(color)
        shape.setStroke(borderWidth, borderColor)
        background = shape
    }
}

/**
 * Wraps the current background in a ripple drawable.
 *
 * @param rippleColor The ripple colour
 * @param maskColor The mask colour
 * @param radius The radius passed to the ripple drawable
 */
fun View.setBackgroundRippleDrawableColor(rippleColor : Int?, maskColor : Int?, radius : Float?)
{
    if ( rippleColor != null && maskColor != null && radius != null )
    {
        val background = background
        // The ripple wraps the existing background, so calling this twice nests one ripple inside
        // another.
        this.background = if ( background != null ) getRippleDrawable(background, rippleColor, maskColor, radius) else null
    }
}

/**
 * Sets the text colour from a colour string.
 *
 */
fun AppCompatTextView.setTextColor(color : String?) : Unit
{
    if ( color != null )
        this.setTextColor(stringToColor(color))
}

/**
 * Sets the height of the view.
 *
 * @param height The height of the view in pixels
 */
fun View.setLayoutHeight(height: Float) : Unit
{
    val params : ViewGroup.LayoutParams = layoutParams
    // The value is rounded to whole pixels, so 12.5f becomes 13. Assigning layoutParams back asks
    // the view to lay itself out again. This throws if the view has no layout params yet.
    params.height = height.roundToInt()
    layoutParams = params
}

/**
 * Sets the width of the view.
 *
 * @param width The width of the view in pixels
 */
fun View.setLayoutWidth(width: Float) : Unit
{
    val params : ViewGroup.LayoutParams = layoutParams
    params.width = width.roundToInt()
    layoutParams = params
}

/**
 * Make the [Activity] fullscreen
 */
@Suppress("DEPRECATION")
fun Activity.setFullScreen()
{
    // On API 30 and later the insets controller is used; older releases fall back to the
    // deprecated system UI visibility flags.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
    {
        // Drawing behind the system bars stops the layout from jumping when the bars hide or
        // reappear.
        window.setDecorFitsSystemWindows(false)
        window.insetsController?.run {
            // hide both statusBars and navigationBars
            hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            // let a swipe show the bars temporarily
            systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }
    else
    {
        // IMMERSIVE keeps the bars hidden after the user interacts with the screen, and the
        // LAYOUT_* flags keep the content laid out as though the bars were absent.
        this.window.decorView.systemUiVisibility =   View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
    }
}
