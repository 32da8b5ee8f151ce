/*
 * A Glide bitmap transformation that blurs images with RenderScript's intrinsic blur and keys the
 * disk cache on the url. transform makes a mutable ARGB_8888 copy of the input and blurs that copy
 * in place through an input and an output Allocation. It then returns the copy. If the
 * WeakReference no longer holds a Context, the copy is returned without any blur.
 */
package image

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import app.util.ComposeHelper
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.lang.ref.WeakReference
import java.security.MessageDigest

class BlurTransformation(
    val url: String?,
    val context: WeakReference<Context>,
    val blur: Int = DEFAULT_BLUR
) : BitmapTransformation() {

    @SuppressLint("NewApi")
    override fun transform(
        pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int
    ): Bitmap {
        // Copying leaves toTransform unchanged, and the mutable flag lets copyTo write the blurred
        // pixels back into this bitmap later.
        val blurredBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true)
        context.get()?.also { context ->
            var rsCtx: RenderScript? = null
            var allocIn: Allocation? = null
            var allocOut: Allocation? = null
            var scriptIntrinsicBlur: ScriptIntrinsicBlur? = null
            try {
                rsCtx = RenderScript.create(context)
                allocIn = Allocation.createFromBitmap(
                    rsCtx,
                    blurredBitmap,
                    Allocation.MipmapControl.MIPMAP_FULL,
                    Allocation.USAGE_SHARED
                )
                allocOut = Allocation.createTyped(rsCtx, allocIn?.type)
                // U8_4 matches the four 8-bit channels of the ARGB_8888 copy.
                scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rsCtx, Element.U8_4(rsCtx))
                scriptIntrinsicBlur?.setInput(allocIn)
                // The intrinsic accepts radii above 0 and up to 25, so a blur outside that range
                // fails here. The default of 10 becomes 10f.
                scriptIntrinsicBlur?.setRadius(blur.toFloat())
                scriptIntrinsicBlur?.forEach(allocOut)
                // Writes the result back over the pixels that were read in, so no second bitmap
                // has to be taken from the pool.
                allocOut?.copyTo(blurredBitmap)
            } finally {
                // Releases only the resources created here (destroy() leaves the process context
                // that create() shares alone), and runs even when a step above throws.
                allocIn?.destroy()
                allocOut?.destroy()
                scriptIntrinsicBlur?.destroy()
                rsCtx?.destroy()
            }
        }
        return blurredBitmap!!
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The cache key is built only from the fixed prefix and the url, so blur plays no part in
        // it.
        messageDigest.update(ComposeHelper.concatTwo("blurTransformation", url).toByteArray(Charsets.UTF_8))
    }

    companion object {
        const val DEFAULT_BLUR = 10
    }
}
