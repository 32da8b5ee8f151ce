package imageloading

import android.content.Context
import android.widget.ImageView

/**
 * Run after a failed image load: loads the fallback (error URL, else error resource) into the
 * view through the same loader.
 */
class RetryRunnable(
    private val context: Context,
    private val imageLoader: ArtLoader,
    private val loadingContext: Context,
    private val errorImageUrl: String?,
    private val errorImageRes: Int?,
    private val imageColor: Int?,
    private val imageView: ImageView,
    private val width: Int?,
    private val height: Int?
) : Runnable {

    override fun run() {
        imageLoader.loadWithFallback(loadingContext, errorImageUrl, errorImageRes, imageColor, imageView, width, height)
    }
}
