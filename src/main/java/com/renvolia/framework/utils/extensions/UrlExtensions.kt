package com.renvolia.framework.utils.extensions

import java.net.URL

/**
 * Whether the last segment of the URL's path ends in ".[extension]", ignoring case; the query is
 * not part of the path.
 */
fun URL.hasExtension(extension: String): Boolean =
    path.substringAfterLast('/').substringAfterLast('.', "").equals(extension, ignoreCase = true)
