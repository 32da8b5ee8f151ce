package imageloading

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

// The request listener delivers the result, so this target does nothing itself
class DrawableViewTarget(width: Int, height: Int) : CustomTarget<Drawable>(width, height) {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
    }

    /**
     * Nothing from the resource is kept, so there is nothing to release here.
     */
    override fun onLoadCleared(drawable: Drawable?) {
    }
}
