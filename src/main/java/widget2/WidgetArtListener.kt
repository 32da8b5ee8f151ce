/*
 * Image-load callback for the 4x2 player widget. It puts the loaded art bitmap into the widget's
 * RemoteViews and asks the widget to lay out again for appWidgetId.
 */
package widget2

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import app.image2.ImageLoadListener
import com.renvolia.framework.player.PlayerViewIds
import com.renvolia.framework.player.widget.PlayerWidget4x2

class WidgetArtListener(
    private val remoteViews: RemoteViews?,
    private val widget: PlayerWidget4x2,
    private val appWidgetId: Int
) : ImageLoadListener {

    override fun onException(e: Exception): Boolean =
        false

    override fun onResourceReady(drawable: Drawable): Boolean {
        remoteViews?.also {
            // The cast assumes the loaded drawable is a BitmapDrawable.
            it.setImageViewBitmap(PlayerViewIds.imgVwArt, (drawable as BitmapDrawable).bitmap)
            widget.requestLayout(appWidgetId, it)
        }
        // Reports true even when remoteViews is null and nothing was updated.
        return true
    }
}
