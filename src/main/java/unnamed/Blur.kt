package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import kotlin.math.min
import kotlin.math.roundToInt

internal fun Bitmap.blur(context: Context, radius: Float, shouldDownscale: Boolean = true): Bitmap {
    // Radii below 1 return this same bitmap, unblurred.
    if (radius < 1) {
        return this
    }

    // ScriptIntrinsicBlur accepts radii only up to 25, so larger values are clamped.
    val radiusForRS = min(radius.toDouble(), 25.0).toFloat()
    val width = width
    val height = height

    val scaledWidth: Int
    val scaledHeight: Int

    val input: Bitmap
    if (shouldDownscale) {
        // downscale so the image fits into a 400 x 400 square
        val maxToBeSquareSize = 400

        // For 800 x 600, scale = min(0.5, 0.667) = 0.5, giving 400 x 300. Smaller images scale up:
        // 100 x 50 gives scale 4, so 400 x 200.
        val scale = min(
            maxToBeSquareSize.toFloat() / width.toFloat(),
            maxToBeSquareSize.toFloat() / height.toFloat(),
        )
        scaledWidth = (width * scale).roundToInt()
        scaledHeight = (height * scale).roundToInt()

        // scale down, bilinear filter true
        input = Bitmap.createScaledBitmap(this, scaledWidth, scaledHeight, true)
    } else {
        scaledWidth = width
        scaledHeight = height
        input = this
    }

    // A new RenderScript context is created on every call and destroyed at the end.
    val rs = RenderScript.create(context)

    // create an input allocation to put the source image in
    // and create an output allocation for the result of the blur
    val input2 = Allocation.createFromBitmap(rs, input)
    val output = Allocation.createTyped(rs, input2.type)

    // blur
    val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
    script.setRadius(radiusForRS)
    script.setInput(input2)
    script.forEach(output)

    // output bitmap in the source's config, at the size of the blurred input
    val outputBitmap = config?.let { outputConfig ->
        Bitmap.createBitmap(input.width, input.height, outputConfig)
    }

    // tear down
    output.copyTo(outputBitmap)
    // These release the native RenderScript resources held by this call.
    input2.destroy()
    output.destroy()
    script.destroy()
    rs.destroy()

    // fall back to the input when no output bitmap was created
    return outputBitmap ?: input

}
