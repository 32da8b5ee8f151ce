/*
 * Listens to the error-URL request for an ImageView. On success the drawable is tinted and set
 * through ArtLoader.setImageDrawable. On failure the fallback resource is shown through
 * applyResourceToView, but only if its id is positive.
 */
package imageloading

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class FallbackImageListener(private val fallbackResId: Int?,
                                            private val imageLoader: ArtLoader,
                                            private val tintColor: Int?,
                                            private val imageView: ImageView) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {

        fallbackResId?.let {
            if (it > 0) {
                imageLoader.applyResourceToView(it, tintColor, imageView)
            }
        }

        // Returning true in both callbacks keeps Glide from applying its own error drawable or
        // result to the target.
        return true
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {

        ArtLoader.setImageDrawable(imageLoader, target, resource)
        return true
    }
}
