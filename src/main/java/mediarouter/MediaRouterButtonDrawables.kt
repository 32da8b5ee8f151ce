/*
 * Loads the MediaRouter button's external-route drawable once into a file-level cache and hands
 * out fresh copies of it.
 */
package mediarouter

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.view.ContextThemeWrapper as ThemedContext
import androidx.mediarouter.R.attr as MediaRouteAttr
import androidx.mediarouter.R.style as MediaRouteStyle
import androidx.mediarouter.R.styleable as MediaRouteStyleable

/**
 * The MR set of button drawables with a Theme.MediaRouter context.
 */
private var cachedDrawable: Drawable? = null

/**
 * A null context leaves the cache as it was, so the getter may return null.
 */
fun generateMediaRouterDrawable(context: Context?) {
    if (context == null) {
        return
    }

    // Wrapping in Theme.MediaRouter lets the button style attributes resolve.
    val themedContext = ThemedContext(context, MediaRouteStyle.Theme_MediaRouter)

    val styledAttributes = themedContext.obtainStyledAttributes(
        null,
        MediaRouteStyleable.MediaRouteButton,
        MediaRouteAttr.mediaRouteButtonStyle,
        0,
    )

    cachedDrawable = styledAttributes.getDrawable(MediaRouteStyleable.MediaRouteButton_externalRouteEnabledDrawable)

    // The attribute array must be recycled after use.
    styledAttributes.recycle()
}

/**
 * If the style yields no drawable, the cache stays null and every call regenerates it.
 */
fun getMediaRouteButtonDrawable(context: Context): Drawable? = when (cachedDrawable) {
    null -> {
        generateMediaRouterDrawable(context)

        cachedDrawable?.let {
            // Each caller gets a mutated copy, so tinting one copy leaves the others unchanged.
            it.constantState?.newDrawable()?.mutate()
        }
    }
    else -> {
        cachedDrawable?.constantState?.newDrawable()?.mutate()
    }
}

fun Context.mediaRouterButtonDrawable() = getMediaRouteButtonDrawable(this)
