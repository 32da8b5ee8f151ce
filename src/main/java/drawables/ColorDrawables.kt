package drawables

import android.graphics.drawable.Drawable

/** Tints [drawable] (a seek bar thumb, an icon) with [color]; a missing drawable is left alone. */
fun colorDrawable(color: Int, drawable: Drawable?) {
    drawable?.setTint(color)
}
