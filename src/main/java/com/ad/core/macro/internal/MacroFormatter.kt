/*
 * Expands bracketed macro tokens in a string, such as an ad tracking URL, into percent-encoded
 * values supplied by a MacroContext. replaceMacros scans for tokens, resolves each through
 * Macro.fromString and contextGeneratedValue, and splices in the encoded result. The macroValue
 * overloads turn each supported value type into an encoded string. Any.macroValue picks the
 * overload by runtime type. Nulls and unsupported types end up as "-1" or an empty string.
 */
package com.ad.core.macro.internal

import android.net.Uri
import androidx.annotation.Keep
import com.ad.core.adFetcher.model.Ad
import com.ad.core.macro.BreakPosition
import com.ad.core.macro.MacroContext
import com.ad.core.macro.ServerSide
import com.ad.core.macro.VASTVersion
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.common.macro.VASTErrorCode
import com.obleno.core.macro.Macro
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

/**
 * Uri.encode percent-encodes reserved characters. Any exception yields an empty string instead of
 * propagating, so one bad value cannot abort a whole replacement.
 */
internal fun String.macroValue(): String {
    return try {
        Uri.encode(this)
    } catch (e: Exception) {
        ""
    }
}

@Keep
internal fun String.replaceMacros(context: MacroContext? = null): String {
    var startAt = 0
    var result = this
    // Matches a literal token like [NAME] or its encoded form %5BNAME%5D. Only ASCII letters may
    // sit between the brackets, so "[]" also matches.
    val regex = Regex("\\[[a-zA-Z]*\\]|%5B[a-zA-Z]*%5D")
    var found = regex.find(result, startAt)
    while (found != null) {
        val macro: com.obleno.core.macro.Macro? = try {
            // Decoding turns %5BNAME%5D into [NAME] so both spellings resolve to the same macro.
            // If decoding throws, the raw token is tried instead.
            Macro.fromString(URLDecoder.decode(found.value, "UTF-8"))
        } catch (e: Exception) {
            Macro.fromString(found.value)
        }

        when (macro) {
            null -> {
                // Unrecognised tokens stay in place, and the search resumes just past their
                // closing bracket.
                startAt = found.range.last + 1
            }

            else -> {
                // A null generated value is written as "-1"; it is not encoded.
                val macroValue = (macro.contextGeneratedValue(context = context))?.macroValue() ?: "-1"
                result = result.replaceRange(found.range, macroValue).toString()
                // Resumes right after the inserted text so the value is never rescanned. An
                // encoded value can itself contain %5B...%5D. Example: "a[X]b" with value "12"
                // gives range 1..3 and startAt 1+2=3, which points at "b".
                startAt = found.range.first + macroValue.length
            }
        }

        found = regex.find(result, startAt)
    }

    return result
}

internal fun Date.macroValue() : String {
    // The numeric offset prints as +0000 because the zone is fixed to GMT. The result is encoded,
    // so ":" and "+" are escaped.
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
    format.timeZone = TimeZone.getTimeZone("GMT+00:00")
    return format.format(this).macroValue()
}

internal fun Int.macroValue() : String {
    return this.toString().macroValue()
}

// Formats a number of seconds as HH:MM:SS.mmm
internal fun Double.macroValue() : String {
    val intValue = this.toInt()
    val hours = intValue / 3600
    val minutes = (intValue / 60) % 60
    val seconds = intValue % 60
    // The fraction becomes rounded milliseconds. Example: 3725.5 gives 3725/3600=1,
    // (3725/60)%60=2, 3725%60=5 and 500ms, so the output is 01:02:05.500.
    val milliseconds = ((this - intValue) * 1000).roundToInt()

    return String.format("%02d:%02d:%02d.%03d", hours, minutes, seconds, milliseconds)
        .macroValue()
}

internal fun BreakPosition.macroValue() : String {
    return this.rawValue.toString().macroValue()
}

internal fun ServerSide.macroValue() : String {
    return this.rawValue.toString().macroValue()
}

internal fun VASTErrorCode.macroValue() : String {
    return this.toInt().toString().macroValue()
}

internal fun PlayerCapabilities.macroValue() : String {
    return this.rawValue.macroValue()
}

internal fun PlayerState.macroValue() : String {
    return this.rawValue.macroValue()
}

internal fun Ad.AdType.macroValue() : String {
    return this.rawValue.macroValue()
}

internal fun VASTVersion.macroValue() : String {
    return this.rawValue.toString().macroValue()
}

/**
 * Each element is encoded on its own and the commas are left unencoded. Null elements become
 * empty, so [1, null, 2] gives "1,,2".
 */
internal fun List<Any?>.macroValue() : String {
    return this.joinToString(separator = ",") { item ->
        item?.macroValue() ?: ""
    }
}

/**
 * Smart casts bind each branch to the specific overload, so this never recurses into itself.
 * Unlisted types give an empty string.
 */
internal fun Any.macroValue() : String {
    return when (this) {
        is String -> this.macroValue()
        is Date -> this.macroValue()
        is Int -> this.macroValue()
        is Double -> this.macroValue()
        is BreakPosition -> this.macroValue()
        is ServerSide -> this.macroValue()
        is VASTErrorCode -> this.macroValue()
        is PlayerCapabilities -> this.macroValue()
        is PlayerState -> this.macroValue()
        is Ad.AdType -> this.macroValue()
        is VASTVersion -> this.macroValue()
        is List<*> -> this.macroValue()
        else -> ""
    }
}
