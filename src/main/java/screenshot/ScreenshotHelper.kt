/*
 * Captures a view's root hierarchy into a bitmap, and writes bitmaps to the app cache as JPEG
 * files. It returns a FileProvider content URI for the written file. Callers take the screenshot
 * first, then pass the bitmap and a file name to storeScreenshot.
 */
package screenshot

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import app.log2.LogHelper
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object ScreenshotHelper {

    fun storeScreenshot(context: Context, bitmap: Bitmap, filename: String): Uri? {
        var output: FileOutputStream? = null
        val file = File(context.cacheDir.toString() + File.separator + filename)
        try {
            output = FileOutputStream(file)
            // JPEG at quality 90 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output)
            output.flush()
        } catch (e: FileNotFoundException) {
            LogHelper.e(this@ScreenshotHelper, e, "There was a problem storing the screenshot")
        } catch (e: IOException) {
            LogHelper.e(this@ScreenshotHelper, e, "There was a problem storing the screenshot")
        } finally {
            // This runs after both a successful write and a caught failure; if closing fails, that
            // is only logged.
            if (output != null) {
                try {
                    output.close()
                } catch (e: Exception) {
                    LogHelper.w(this@ScreenshotHelper, e, "Could not close output stream for screenshot")
                }
            }
        }

        var uri: Uri? = null

        try {
            // This runs even when writing failed, and it builds the same cache path again for the
            // provider lookup.
            uri = FileProvider.getUriForFile(context, "${context.packageName}.debug.InitProvider", File(context.cacheDir, filename))
        } catch (e: IllegalArgumentException) {
            // The uri stays null when the file is not covered by the provider
        }

        return uri
    }

    fun takeScreenshotOfRootView(view: View): Bitmap {
        val viewToCapture = view.rootView
        // The size matches the root view's current layout, and createBitmap throws if the width or
        // height is zero.
        val bitmap = Bitmap.createBitmap(viewToCapture.width, viewToCapture.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val background = viewToCapture.background
        // The background, or white when there is none, is painted first so the JPEG, which has no
        // alpha, gets an opaque base.
        if (background != null) background.draw(canvas)
        else canvas.drawColor(Color.WHITE)
        viewToCapture.draw(canvas)
        return bitmap
    }

}
