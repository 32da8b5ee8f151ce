/*
 * Makes an independent copy of a view's current bitmap so it can serve as a Glide placeholder.
 */
package imageloading

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable

object ImageCopyUtils {

    // Copies the bitmap of the drawable (or of a transition's second layer) into a new BitmapDrawable
    fun copy(context: Context, drawable: Drawable): Drawable? {
        var bitmap: Bitmap? = null
        // For a TransitionDrawable, layer 1 is used; this is the image being faded in.
        val bitmapDrawable = when(drawable) {
            is TransitionDrawable -> drawable.getDrawable(1)
            else -> drawable
        }
        if ((bitmapDrawable) is BitmapDrawable) {
            bitmap = bitmapDrawable.bitmap
        }

        val config = bitmap?.config
        // A drawable that is not a bitmap, or a bitmap with no config, gives null, which means no
        // placeholder.
        return if(bitmap != null && config != null) {
            BitmapDrawable(
                context.resources,
                bitmap.copy(config, bitmap.isMutable)!!)
        }  else null
    }
}
