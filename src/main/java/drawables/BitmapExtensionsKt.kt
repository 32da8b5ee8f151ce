package drawables

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat

/**
 * This bitmap scaled to the given size in pixels; null when it has been recycled.
 */
fun Bitmap.scaleImage(width: Int, height: Int): Bitmap? =
    if (isRecycled) null else Bitmap.createScaledBitmap(this, width, height, true)

/**
 * The drawable or colour resource with this id drawn into a bitmap; null when it cannot be found.
 */
fun Int.getBitmapFromRes(context: Context): Bitmap? =
    ContextCompat.getDrawable(context, this)?.let { getBitmapFromDrawable(it) }
