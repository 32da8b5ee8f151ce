@file:JvmName("ContextUtilsKt")

package app.util3

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

/**
 * Returns whether this context is, or wraps, an activity that has been destroyed.
 */
fun Context.isDestroyedActivity(): Boolean = contextIsDestroyedActivity(this)

/**
 * Walks down ContextWrapper base contexts until an activity is found; a context that is neither an
 * activity nor a wrapper counts as not destroyed.
 */
fun contextIsDestroyedActivity(ctx: Context): Boolean {
    return when (ctx) {
        is FragmentActivity -> ctx.isDestroyed
        is Activity -> ctx.isDestroyed
        is ContextWrapper -> contextIsDestroyedActivity(ctx.baseContext)
        else -> false
    }
}
