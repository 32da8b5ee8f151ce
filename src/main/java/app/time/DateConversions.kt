package app.time

import app.util2.dateFromIso8601
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads an ISO 8601 date-time with an offset, with or without milliseconds
 * ("2024-05-01T09:00:00.000+01:00", "2024-05-01T09:00:00Z"); null when it is neither.
 */
fun toDate(value: String): Date? = value.dateFromIso8601()
    ?: listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX").firstNotNullOfOrNull { pattern ->
        try {
            SimpleDateFormat(pattern, Locale.US).parse(value)
        } catch (e: Exception) {
            null
        }
    }
