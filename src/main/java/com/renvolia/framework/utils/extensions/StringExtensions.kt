package com.renvolia.framework.utils.extensions

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Html
import android.util.Base64
import android.webkit.URLUtil
import app.callbacks.AppController2
import drawables.getColorDrawableFromColor
import forms.EmailValidator
import app.email2.EmailBuilder
import java.net.URLEncoder
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

inline fun String.stripHtml(): String = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY).toString()

inline fun String.isValidEmail(): Boolean = EmailValidator().validate(this)

inline val String.isValidUrl: Boolean get() = URLUtil.isValidUrl(this)

fun isStringValidUrl(s: String) = URLUtil.isValidUrl(s)

fun String.sha256(): String = hash(this, "SHA-256")

/**
 * Returns the whole string when len exceeds its length; a negative len throws.
 */
fun String.trimToLength(len: Int) = this.substring(0, minOf(this.length, len))

/**
 * True when both are null or both hold equal text; false when exactly one is null.
 */
fun areStringsEqual(firstString: String?, secondString: String?): Boolean {

    if (firstString == null && secondString == null) {
        return true
    } else if ((firstString == null && secondString != null) || (firstString != null && secondString == null)) {
        return false
    } else if (firstString == secondString) {
        return true
    }

    return false
}

infix fun String.safeStringCompare(secondString: String?): Boolean = areStringsEqual(this, secondString)

fun String.toBasic(charset: Charset): String = basic(this, charset)

/**
 * Converts the given string to a [Charset] UTF-8 url encoded string.
 */
inline fun String.encodeUTF8() = encode(StandardCharsets.UTF_8)

/**
 * Converts the given string to a [charset] url encoded string.
 * @param charset [Charset] to be used in encoding the string to a url.
 */
fun String.encode(charset: Charset) = URLEncoder.encode(this, charset.name())?.run {
    this
} ?: this

inline fun Array<String>.emailChooser() = EmailBuilder(this)

fun String.dial(appLifecycleManager: AppController2): Boolean = callFromDialer(appLifecycleManager, this)

private val colors = HashMap<String, Int>()

/**
 * Parsed colors are cached; a string that cannot be parsed yields black.
 */
fun stringToColor(color: String): Int {
    // The cache is a plain HashMap with no locking, so concurrent first parses may race.
    var col = colors[color]

    if (col == null) {
        try {
            colors[color] = Color.parseColor(color)
            col = colors[color]
        } catch (e: IllegalArgumentException) {
        } catch (e: StringIndexOutOfBoundsException) {
        }

        // Failed parses are not cached, so an invalid color string is reparsed on every call.
        if (col == null) col = Color.BLACK
    }

    return col
}

fun String.toColor(): Int = stringToColor(this)

/**
 * Converts the given string to a [Drawable] colored by the given string which be-it represents a hex string or color name.
 */
inline fun String.toColorDrawable() = run {
    getColorDrawableFromColor(this)
}

/**
 * Hash internals.
 */
private fun hash(decrypted: String, SCHEMA: String): String =
    bytes2Hex(MessageDigest.getInstance(SCHEMA).digest(decrypted.toByteArray()))

/**
 * Returns the lower case hex representation of the given bytes, two digits per byte.
 */
fun bytes2Hex(bts: ByteArray): String {
    var hex = ""
    for (b in bts) {
        // Masking with 0xFF turns a negative byte into 0..255, e.g. -1 becomes "ff" instead of
        // "ffffffff".
        val tmp = Integer.toHexString(b.toInt() and 0xFF)
        if (tmp.length == 1) {
            hex += "0"
        }
        hex += tmp
    }
    return hex
}

/**
 * Returns a Basic encoded [String] from the given [String].
 * @param value [String] to be used in creating the basic encoded [String].
 * @param charset [Charset] to be used in basic encoding the given [value].
 */
fun basic(value: String, charset: Charset) = "Basic " + Base64.encodeToString(value.toByteArray(charset), Base64.NO_WRAP)

fun callFromDialer(lifecycleManager: AppController2, number: String): Boolean {

    return try {
        // Returns true only when an activity exists and startActivity did not throw; with no
        // current activity it returns false.
        lifecycleManager.currentActivity?.apply {
            startActivity(Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:$number")
            })

            return true
        }

        false
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

fun String.md5(): String = hash(this, "MD5")

fun String.sha1(): String = hash(this, "SHA-1")
