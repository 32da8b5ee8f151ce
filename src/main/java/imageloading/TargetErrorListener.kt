/*
 * Ends the listener chain for loads into an ImageLoadListener. On success it forwards the image
 * and returns true. On a failure with an exception it returns whatever onException returns;
 * without an exception it returns false, so Glide notifies the target.
 */
package imageloading

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.image2.ImageLoadListener

class TargetErrorListener(private val target: ImageLoadListener) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, t: Target<Drawable>, isFirstResource: Boolean): Boolean {
        t?.let {
            e?.let {
                return target.onException(it)
            }
            return false
        } ?: return true
    }

    override fun onResourceReady(resource: Drawable, model: Any, t: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {

        target.onResourceReady(resource)
        return true
    }
}
