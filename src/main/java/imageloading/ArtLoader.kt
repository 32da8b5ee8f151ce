/*
 * Builds Glide image requests from chained setters and loads the result into an ImageView or hands
 * it to an ImageLoadListener. Each path first tries the primary URL. If that URL is null or
 * invalid it goes straight to the error URL. If a started request fails, a listener class calls
 * back here to try the error URL, and for views then the error drawable resource. setImageDrawable
 * and applyResourceToView apply the tint and alpha stored here to whatever image arrives. While
 * the device is offline, requests may only read Glide's cache.
 */
package imageloading

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.SparseArray
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition
import com.renvolia.framework.utils.androidauto.asImageContentURI
import com.renvolia.framework.utils.connectivity.isConnected
import com.renvolia.framework.utils.connectivity.isDeviceConnected
import drawables.applyAlpha
import drawables.color
import drawables.colorDrawable
import app.image2.ImageLoadListener
import app.image2.ImageRequestBuilder
import app.image2.TransformHolder
import app.log2.LogHelper

/**
 * All constructor values are optional. A null width or height means no size override for views and
 * the original size for listener targets.
 */
class ArtLoader(private var imageUrl: String? = null,
                private var resource: Int? = null,
                private var errorImageUrl: String? = null,
                private var errorImageRes: Int? = null,
                private var imageWidth: Int? = null,
                private var imageHeight: Int? = null) : ImageRequestBuilder {

    override fun getImageUrl(): String? = imageUrl
    override fun setImageUrl(imageUrl: String?) { this.imageUrl = imageUrl }
    override fun getResource(): Int? = resource
    override fun getErrorImageUrl(): String? = errorImageUrl
    override fun setErrorImageUrl(errorImageUrl: String?) { this.errorImageUrl = errorImageUrl }
    override fun getErrorImageRes(): Int? = errorImageRes
    override fun getImageWidth(): Int? = imageWidth
    override fun setImageWidth(imageWidth: Int?) { this.imageWidth = imageWidth }
    override fun getImageHeight(): Int? = imageHeight
    override fun setImageHeight(imageHeight: Int?) { this.imageHeight = imageHeight }

    private var transformation: BitmapTransformation? = null
    private var errorTransformation: BitmapTransformation? = null
    private var imageColor: Int? = null
    /**
     * When set, setImageDrawable tints with these per-state colors rather than with imageColor
     * alone.
     */
    private var colorStates: SparseArray<Int>? = null
    private var imageAlpha: Float? = null
    /**
     * circleCrop wins over roundedCorners because loadUrlIntoView checks it first.
     */
    private var circleCrop: Boolean = false
    private var roundedCorners: Int? = null

    /**
     * If imageUrl is not a valid URL, the error URL is tried at once. If the primary request
     * starts and then fails, ErrorCallbackListener posts handleError, which tries the error URL
     * later.
     */
    override fun load(context: Context, target: ImageLoadListener) {
        val primaryUrlLoaded = loadUrlToTarget(context, imageUrl, transformation, ErrorCallbackListener(context, this, target), imageWidth, imageHeight)
        if (!primaryUrlLoaded) {
            loadUrlToTarget(context, errorImageUrl, errorTransformation, TargetErrorListener(target), imageWidth, imageHeight)
        }
    }

    // Loads the given error image URL into the target, using the error transformation
    fun handleError(context: Context, url: String?, target: ImageLoadListener, width: Int?, height: Int?) {
        // TargetErrorListener ends the chain, so a second failure goes to the listener's
        // onException instead of another retry.
        loadUrlToTarget(context, url, errorTransformation, TargetErrorListener(target), width, height)
    }

    /**
     * get blocks the calling thread until Glide has downloaded the file. Any exception is logged
     * and the method returns null.
     */
    override fun loadBlocking(context: Context, imageUrl: String): Uri? {

        val options = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

        // Glide shows a fallback only for a null model, and ids of zero or below are skipped.
        errorImageRes?.let { if (it > 0) options.fallback(it) }

        return try {
            Glide.with(context)
                    .applyDefaultRequestOptions(options)
                    .downloadOnly()
                    .load(imageUrl)
                    .submit(imageWidth ?: 0, imageHeight ?: 0)
                    .get()
                    .asImageContentURI(context)
        } catch (e: Exception) {
            LogHelper.error(this, e, "Failed to load image $imageUrl")
            null
        }
    }

    override fun setCircleCrop(enabled: Boolean): ImageRequestBuilder {
        circleCrop = enabled
        return this
    }

    override fun setErrorImageRes(resId: Int): ImageRequestBuilder {
        errorImageRes = resId
        return this
    }

    override fun withErrorImageUrl(url: String): ImageRequestBuilder {
        errorImageUrl = url
        return this
    }

    override fun setErrorTransform(transform: TransformHolder): ImageRequestBuilder {
        // The holder must return a BitmapTransformation, otherwise this cast throws
        // ClassCastException; setTransform has the same rule.
        errorTransformation = transform.getTransform() as BitmapTransformation
        return this
    }

    override fun setImageAlpha(alpha: Float): ImageRequestBuilder {
        imageAlpha = alpha
        return this
    }

    override fun setImageColor(color: Int): ImageRequestBuilder {
        imageColor = color
        return this
    }

    override fun setImageColor(color: Int, colorStates: SparseArray<Int>): ImageRequestBuilder {
        setImageColor(color)
        this.colorStates = colorStates
        return this
    }

    override fun withImageUrl(url: String): ImageRequestBuilder {
        imageUrl = url
        return this
    }

    override fun setMaxHeight(height: Int): ImageRequestBuilder {
        imageHeight = height
        return this
    }

    override fun setMaxWidth(width: Int): ImageRequestBuilder {
        imageWidth = width
        return this
    }

    override fun setResource(resId: Int): ImageRequestBuilder {
        resource = resId
        return this
    }

    override fun setRoundedCorners(radius: Int): ImageRequestBuilder {
        roundedCorners = radius
        return this
    }

    override fun setTransform(transform: TransformHolder): ImageRequestBuilder {
        transformation = transform.getTransform() as BitmapTransformation
        return this
    }

    override fun load(imgVw: ImageView) {

        // The fields are copied into locals first, so the listeners keep this call's values even
        // if the builder changes later.
        val primaryImageUrl = imageUrl
        val errorImageUrl = errorImageUrl
        val errorImageRes = errorImageRes
        val imageColor = imageColor
        val imageWidth = imageWidth
        val imageHeight = imageHeight
        val loadingContext = imgVw.context

        // The error URL, error resource and tint color go to RetryImageListener for a later retry;
        // the tint color fills its parameter named requestWidth.
        val primaryUrlLoaded = loadUrlIntoView(loadingContext, primaryImageUrl, transformation, RetryImageListener(this, loadingContext, errorImageUrl, errorImageRes, imageColor, imgVw, imageWidth, imageHeight), imgVw, imageWidth, imageHeight)
        if (!primaryUrlLoaded) {
            loadWithFallback(loadingContext, errorImageUrl, errorImageRes, imageColor, imgVw, imageWidth, imageHeight)
        }
    }

    /**
     * This is the second stage for views. It tries the error URL with errorTransformation. If that
     * URL is unusable, errorImageRes is shown at once; if its request fails, FallbackImageListener
     * shows it. Ids of zero or below are ignored.
     */
    fun loadWithFallback(context: Context, errorImageUrl: String?, errorImageRes: Int?,
                                 imgColor: Int?, view: ImageView, width: Int?, height: Int?) {
        val errorUrlSet = loadUrlIntoView(context, errorImageUrl, errorTransformation, FallbackImageListener(errorImageRes, this, imgColor, view), view, width, height)
        if (!errorUrlSet) {
            if (errorImageRes != null && errorImageRes > 0) {
                applyResourceToView(errorImageRes, imgColor, view)
            }
        }
    }

    /**
     * A missing resource prints the stack trace and returns, so no tint or alpha is applied.
     */
    fun applyResourceToView(i: Int, imgClr: Int?, view: ImageView?) {
        view?.let {
            try {
                view.setImageResource(i)
            } catch (e1: Resources.NotFoundException) {
                e1.printStackTrace()
                return
            }

            val drawable = it.drawable
            imgClr?.let { colorDrawable(it, drawable!!) }
            imageAlpha?.let { drawable?.applyAlpha(it) }
        }
    }

    /**
     * Returns true as soon as a request is started, not when it succeeds. The outcome is reported
     * only through listener.
     */
    private fun loadUrlIntoView(context: Context, url: String?, transform: BitmapTransformation?, listener: RequestListener<Drawable>, view: ImageView, width: Int?, height: Int?): Boolean {

        var w = width
        var h = height

        // A null size becomes MATCH_PARENT (-1), which fails the check below; for example, width
        // 300 with a null height loads with no override.
        if (w == null) w = ViewGroup.LayoutParams.MATCH_PARENT
        if (h == null) h = ViewGroup.LayoutParams.MATCH_PARENT

        var externalUrlSet = false

        if (url != null && URLUtil.isValidUrl(url)) {
            externalUrlSet = true

            //Init with glide request options
            var reqOpts: BaseRequestOptions<*> = RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

            // Only override depends on this check. The transform and the cache-only option below
            // apply for any size.
            if (w >= 0 && h >= 0)
                reqOpts = (reqOpts as RequestOptions).override(w, h)

                if (transform != null) reqOpts = (reqOpts as RequestOptions).transform(transform)

                // When offline, an uncached URL fails, which sends the listener down its fallback
                // path.
                reqOpts = (reqOpts as RequestOptions).onlyRetrieveFromCache(!context.isConnected())

            // The current image is copied as the placeholder, so it stays visible while the new
            // one loads. The copy is taken before clear releases the view's Glide resource.
            if(!view.adjustViewBounds) {
                view.drawable?.let {
                    reqOpts =  reqOpts.placeholder(ImageCopyUtils.copy(view.context, it))
                }
            }

            val cornerRadius = roundedCorners

            if (circleCrop) {
                // Each transform call replaces the earlier one, so the custom transform is passed
                // again ahead of CircleCrop.
                reqOpts = if (transform != null) reqOpts.downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.CENTER_INSIDE).transform(transform, com.bumptech.glide.load.resource.bitmap.CircleCrop()) else reqOpts.circleCrop()
            } else if (cornerRadius != null) {
                // The same replacement rule applies: the custom transform if any, then CenterCrop,
                // then RoundedCorners with the radius in pixels.
                reqOpts = if (transform != null) reqOpts.transform(transform, com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCorners(cornerRadius)) else reqOpts.transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCorners(cornerRadius))
            }

            // Clearing cancels any earlier request on this view, so its late result cannot
            // overwrite this one.
            Glide.with(context).clear(view)
            view.setImageResource(android.R.color.transparent)

            with(Glide.with(context)) {
                    load(url)
                    .apply(reqOpts)
                    .listener(listener)
                    .into(view)
            }

        }

        return externalUrlSet
    }

    companion object {

        /**
         * The listener-only counterpart of loadUrlIntoView has no placeholder or crop. A null or
         * negative size becomes SIZE_ORIGINAL, and a null context counts as not started.
         */
        private fun loadUrlToTarget(context: Context?, url: String?, transform: BitmapTransformation?, listener: RequestListener<Drawable>, width: Int?, height: Int?): Boolean {

            var w = width
            var h = height
            var externalUrlSet = false

            if (context != null && url != null && URLUtil.isValidUrl(url)) {
                externalUrlSet = true

                var reqOpts = RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)


                if (h == null || h < 0) h = Target.SIZE_ORIGINAL
                if (w == null || w < 0) w = Target.SIZE_ORIGINAL

                if (transform != null) reqOpts = reqOpts.transform(transform)

                reqOpts = reqOpts.onlyRetrieveFromCache(!context.isConnected())

                // DrawableViewTarget ignores the image, so it reaches the caller only through
                // listener.
                with(com.bumptech.glide.Glide.with(context)) {
                    load(url)
                            .apply(reqOpts)
                        .listener(listener)
                            .into(DrawableViewTarget(w, h))
                }
            }

            return externalUrlSet
        }

        /**
         * Listeners call this after returning true from onResourceReady, which keeps Glide from
         * setting the target itself. This method therefore passes the tinted drawable to the
         * target with a 500 ms cross-fade.
         */
        fun setImageDrawable(imageRequestBuilder: ArtLoader, target: Target<Drawable>, element: Drawable) {

            val imgClr = imageRequestBuilder.imageColor
            val imgClrState = imageRequestBuilder.colorStates
            val imgAlph = imageRequestBuilder.imageAlpha
            var drawable = element

            // With state colors, the result of color replaces drawable; without them, only
            // color(clr) is called on drawable.
            imgClr?.let { clr ->
                imgClrState?.let { drawable = drawable.color(clr, it) } ?: run { drawable.color(clr) }
            }
            imgAlph?.let { drawable.applyAlpha(it) }
            target.onResourceReady(drawable, DrawableCrossFadeTransition(500, false))
        }
    }
}
