/*
 * Resolves a theme attribute to a resource id and loads that drawable using the same theme.
 */
package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue

fun Context.getDrawableFromAttribute(attribute: Int): Drawable {
    val value = TypedValue()
    theme.resolveAttribute(attribute, value, true)
    return resources.getDrawable(value.resourceId, theme)
}
