/*
 * Turns gzip-compressed bytes into text, giving null instead of throwing.
 */
package com.ad.core.utils.common.extension

import androidx.annotation.Keep
import java.util.zip.GZIPInputStream

@Keep
fun ByteArray.unGzip(): String? {
  // Bad gzip data, or any read error, is caught below and also yields null.
  if (this.isEmpty()) return null
  return try {
    val inputStream = this.inputStream()
    GZIPInputStream(inputStream, this.size).bufferedReader().use { it.readText() }
  } catch (e: Exception) {
    null
  }
}
