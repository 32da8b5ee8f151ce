/*
 * Opens a connection to the stored URL and decodes the response stream into a Bitmap, giving null
 * when it can't be decoded.
 */
package com.obleno.core.coroutine

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.URL

 class BitmapDownloader(private val url: String) {

    fun download(): Bitmap? {
        val urlConnection = URL(url).openConnection()
        val inputStream = urlConnection.getInputStream()
        return BitmapFactory.decodeStream(inputStream)
    }
}
