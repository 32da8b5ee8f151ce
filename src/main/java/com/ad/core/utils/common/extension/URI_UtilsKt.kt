package com.ad.core.utils.common.extension

import android.net.Uri
import androidx.annotation.Keep
import java.net.URI
import java.net.URL

@Keep
fun Uri.addUriParameter(key: String, newValue: String): Uri {
  if (key.isEmpty() || newValue.isEmpty()) return this
  var isParameterPresent = false

  // If the key already exists, update it to newValue, oldKey = oldValue -> oldKey = newValue
  // The rest of the parameters remain unchanged.
  val params = queryParameterNames
  val newUri = buildUpon().clearQuery()
  for (param in params) {
    (if (param == key) listOf(newValue) else getQueryParameters(param)).forEach { newUri.appendQueryParameter(param, it) }
    if (param == key) isParameterPresent = true
  }

  // if the key is not found, add the key-value to the end of query parameters of the Uri.
  if (!isParameterPresent) newUri.appendQueryParameter(key, newValue)

  return newUri.build()
}

@Keep
fun appendQueryParams(urlString: String, queryParams: String): String {
  if (urlString.isNotEmpty() && queryParams.isNotEmpty()) {
    return try {
      val url = URL(urlString)
      val currentQuery = url.query
      val newQueryString = if (currentQuery.isNullOrEmpty()) {
        if (urlString.substring(urlString.length - 1).equals("?", ignoreCase = true)) "" else "?"
      } else if (!urlString.substring(urlString.length - 1).equals("&", ignoreCase = true)) "&" else ""

      "$urlString$newQueryString$queryParams"
    } catch (e: Exception) {
      urlString
    }
  }
  return urlString
}

@Keep
fun Uri.appendString(customString: String): Uri {
  if (customString.isEmpty()) return this

  return try {
    Uri.parse("$this$customString")
  } catch (e: Exception) {
    this
  }
}

/**
 * Splits the query of this URI into its key-value pairs and returns them as a map.
 * Entries that are not exactly of the form key=value are skipped.
 *
 * Note that both the keys and the values are returned as trimmed strings.
 */
@Keep
fun URI.extractQueryParams(): Map<String, String> {
  val resultMap = mutableMapOf<String, String>()
  val query = this.query
  if (query != null) {
    val parseArray = query.split("&")
      .map { it.trim() }
    for (param in parseArray) {
      val values = param.split("=")
        .map { it.trim() }
      if (values.size == 2) resultMap[values[0]] = values[1]
    }
  }

  return resultMap
}

@Keep
fun URI.getListOfQueryParams(): List<Pair<String, String>> {
  if (this.query == null) return mutableListOf()

  val query = this.query
  val params = query.split("&")
  val parseParams = params.dropLastWhile { it.isEmpty() }
    .map { param -> param.split('=') }

  val list = mutableListOf<Pair<String, String>>()
  for (param in parseParams) {
    list.add(Pair(param.getOrEmpty(0), param.getOrEmpty(1)))
  }

  return list
}

@Keep
fun List<String>.getOrEmpty(index: Int) = if (index in 0..lastIndex) get(index) else ""
