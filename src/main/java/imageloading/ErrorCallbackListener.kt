/*
 * Listens to a primary request whose result goes to an ImageLoadListener. On success it passes the
 * image straight on. On failure it posts ArtLoader.handleError on the main thread, which tries the
 * loader's error URL at the same width and height.
 */
package imageloading

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.image2.ImageLoadListener

class ErrorCallbackListener(private val context: Context, private val imageLoader: ArtLoader, private val target: ImageLoadListener) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, t: Target<Drawable>, isFirstResource: Boolean): Boolean {


        Handler(context.mainLooper).post {
            imageLoader.handleError(context, imageLoader.errorImageUrl, target, imageLoader.imageWidth, imageLoader.imageHeight)
        }

        // Returning true marks the failure as handled, so Glide does not call the target's own
        // failure callback.
        return true

    }

    override fun onResourceReady(resource: Drawable, model: Any, t: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {

        target.onResourceReady(resource)
        return true
    }
}
