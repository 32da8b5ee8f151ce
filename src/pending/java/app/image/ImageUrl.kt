/*
 * Adds an image-loading extension to ImageView. It builds a request for url with ArtLoader,
 * applies only the options that are supplied, and loads the result into this view. A requested
 * blur is applied separately to the main image and the fallback image.
 */
package app.image

import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.math.ComparisonUtils
import app.image3.loadImage
import image.BlurTransformation
import imageloading.ArtLoader
import imageloading.TransformTarget
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

fun ImageView.setImageUrl(
        url: String? = null,
        fallbackUrl: String? = null,
        @DrawableRes placeholderRes: Int? = null,
        blurRadius: Int? = null,
        width: Float? = null,
        height: Float? = null,
        @DrawableRes errorRes: Int? = null,
        aspectRatio: Float? = null,
        crossFade: Boolean? = false,
        maxSize: Int? = null
) {

    // A null url is sent as an empty string.
    val builder = loadImage(url.orEmpty(), ArtLoader(0)).apply {
        placeholderRes?.let { placeholderRes(it) }

        // set the fall back URL
        fallbackUrl(fallbackUrl)

        // blur if necessary
        if (blurRadius != null && blurRadius >= 0) setTransform(TransformTarget(0).also {
            // A radius of 0 passes the check and still installs a blur. A negative radius skips
            // blur.
            it.transformation = BlurTransformation(
                    url,
                    WeakReference(this@setImageUrl.context),
                    blurRadius)
        })

        // blur the fall back URL if necessary
        if (blurRadius != null && blurRadius >= 0) {
            setErrorTransform(TransformTarget(0).also {
                it.transformation = BlurTransformation(
                        fallbackUrl,
                        WeakReference(this@setImageUrl.context),
                        blurRadius)
            })
        }

        // these should be set together
        if (width != null && height != null && width >= 0f && height >= 0f) {
            // Both dimensions are rounded to whole pixels, for example 120.6 by 80.4 becomes 121
            // by 80.
            height(height.roundToInt())
            width(width.roundToInt())
        }

        errorRes?.let { errorRes(it) }

        // set the aspect ratio
        aspectRatio?.let { aspectRatio(it) }

        // decide whether to cross fade or not
        if (maxSize != null && ComparisonUtils.isGreaterThan(maxSize, 0)) maxSize(maxSize) else crossFade(crossFade ?: false)
    }
    // A positive maxSize has been applied instead of cross-fade. If maxSize is null or not
    // positive, cross-fade is on only when crossFade is true.
    builder.load(this)
}
