/*
 * Reads one drawable from the media router library's button style by wrapping the given context in
 * that library's theme.
 */
package mediaroute

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.view.ContextThemeWrapper
import androidx.mediarouter.R

/**
 * The cast button's remote-route indicator, as the media router's own theme draws it.
 */
object MediaRouteHelper {

    fun getMediaRouteButtonDrawable(context: Context): Drawable? {
        val themed = ContextThemeWrapper(context, R.style.Theme_MediaRouter)
        val attributes = themed.obtainStyledAttributes(
            null, R.styleable.MediaRouteButton, R.attr.mediaRouteButtonStyle, 0
        )
        // The drawable is read before the typed array is recycled, since the array must not be
        // used afterwards. It is null when the style sets no such drawable.
        val drawable = attributes.getDrawable(R.styleable.MediaRouteButton_externalRouteEnabledDrawable)
        attributes.recycle()
        return drawable
    }
}
