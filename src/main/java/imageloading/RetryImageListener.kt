/*
 * Listens to the primary URL request for an ImageView. On success the drawable is tinted and shown
 * through ArtLoader.setImageDrawable. On failure it posts a RetryRunnable to the main looper,
 * carrying the loader, the context twice, the error URL, the resource id, the value in
 * requestWidth, the view and the size.
 */
package imageloading

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class RetryImageListener(private val imageLoader: ArtLoader, private val context: Context,
                                         private val url: String?, private val placeholderRes: Int?,
                                         private val requestWidth: Int?, private val imageView: ImageView,
                                         private val width: Int?, private val height: Int?) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {

        Handler(context.mainLooper).post(RetryRunnable(context, imageLoader, context, url, placeholderRes, requestWidth, imageView, width, height))
        // Returning true stops Glide from running its own error handling on the target.
        return true
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {

        ArtLoader.setImageDrawable(imageLoader, target, resource)

        return true
    }
}
