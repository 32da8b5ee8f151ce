/*
 * Converts between Date and an ISO 8601 text form with milliseconds and a zone offset, returning
 * null instead of throwing when parsing or formatting fails.
 */
package app.util2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun String.dateFromIso8601(): Date? {
    return try {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.getDefault())
        sdf.parse(this)
    } catch (e: Exception) {
        null
    }
}

fun Date.toIso8601(): String? {
    return try {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.US)
        sdf.format(this)
    } catch (e: Exception) {
        null
    }
}
