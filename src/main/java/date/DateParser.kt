/*
 * Parses a timestamp with a numeric zone offset into a ZonedDateTime on API 26 and later; older
 * platforms get null.
 */
package date

import android.os.Build
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object DateParser {
    internal fun format(s: String): ZonedDateTime? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
            return ZonedDateTime.parse(s, formatter)
        }
        return null
    }
}
