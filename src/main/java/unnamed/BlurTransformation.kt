/*
 * Coil transformation that blurs every loaded bitmap with a fixed radius.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation as BitmapTransformation

class BlurTransformation(
    private val context: Context,
    private val radius: Float,
) : BitmapTransformation {

    /**
     * The radius is part of the key, so different blur strengths are cached separately.
     */
    override val cacheKey: String = "${BlurTransformation::class.java.name}-$radius"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        return input.blur(context, radius)
    }

}
