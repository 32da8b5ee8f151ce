/*
 * Sets one query parameter on a Uri and replaces any existing values for that key.
 */
package com.renvolia.framework.utils.extensions

import android.net.Uri

fun Uri.addUriParameter(key: String, newValue: String): Uri {

    val params = buildUpon()

    params.clearQuery()

    // Other keys keep all their values. For example, ?k=1&b=2 with k=3 gives ?b=2&k=3.
    queryParameterNames.filter { it != key }.forEach { name -> getQueryParameters(name).forEach { params.appendQueryParameter(name, it) } }

    params.appendQueryParameter(key, newValue)

    return params.build()
}
