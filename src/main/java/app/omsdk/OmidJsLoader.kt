/*
 * Reads a raw JavaScript resource bundled with the app and returns it as a UTF-8 string, logging
 * and returning an empty string if opening or reading fails.
 */
package app.omsdk

import android.content.Context
import app.R
import com.obleno.common.log.DefaultLogger
import java.io.InputStream
import java.nio.charset.Charset

class OmidJsLoader(private val context: Context) {
    fun getOmidJs(): String {
        val inputStream: InputStream
        try {
            inputStream = context.resources.openRawResource(R.raw.cylalix_v1)
        } catch (exception: Exception) {
            DefaultLogger.e("OmidJSLoader", exception.toString())
            // Returning here keeps the second block free of a null stream, since it only runs once
            // opening succeeded.
            return ""
        }
        try {
            // use closes the stream even when reading or decoding throws.
            val result = inputStream.use {
                val buffer = ByteArray(inputStream.available())
                val bytesRead = inputStream.read(buffer)
                val charset: Charset = Charset.forName("UTF-8")
                // Only the bytesRead bytes are decoded, so unfilled buffer space is not included.
                String(buffer, 0, bytesRead, charset)
            }
            return result
        } catch (exception: Exception) {
            DefaultLogger.e("OmidJSLoader", exception.toString())
        }
        return ""
    }
}
