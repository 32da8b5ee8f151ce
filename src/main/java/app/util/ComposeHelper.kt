/*
 * Stateless static helpers, exposed to Java through @JvmStatic, that build strings with
 * StringBuilder and fold values into an int hash by the (hash + seed) * factor step. The append
 * variants write into a builder the caller passes and return its complete text, so repeated calls
 * on one builder accumulate. The concat and build variants start a fresh builder on every call.
 */
package app.util

import android.net.Uri
import androidx.compose.ui.graphics.Color

object ComposeHelper {

    /**
     * Wraps the raw Long bits as the ULong inside a Compose Color, so the text appended is Color's
     * own toString of that packed value; nothing is returned, the caller reads sb.
     */
    @JvmStatic
    fun appendColorString(color: Long, tail: String, sb: StringBuilder) {
        sb.append(Color(color.toULong()).toString())
        sb.append(tail)
    }

    // multiplyAdd(a, b, c, d) = (a*b + c) * d ; hashX = (value.hashCode() + seed) * out.
    @JvmStatic fun multiplyAdd(a: Float, b: Float, c: Float, d: Float): Float = (a * b + c) * d
    @JvmStatic fun hashFloat(value: Float, seed: Int, out: Int): Int = (value.hashCode() + seed) * out
    /**
     * Int arithmetic wraps on overflow; for example hashInt(5, 31, 31) gives (5 + 31) * 31 = 1116,
     * and passing a previous result as seed chains several fields into one hash.
     */
    @JvmStatic fun hashInt(value: Int, seed: Int, out: Int): Int = (value.hashCode() + seed) * out
    @JvmStatic fun hashBoolean(seed: Int, out: Int, value: Boolean): Int = (value.hashCode() + seed) * out
    @JvmStatic fun hashColor(value: Long, seed: Int, out: Int): Int = (Color(value.toULong()).hashCode() + seed) * out

    /**
     * next() is called only for its effects: it advances the iterator, throws
     * NoSuchElementException when nothing is left and, through !!, NullPointerException for a null
     * element. The exception is returned, not thrown, so the caller must throw it.
     */
    @JvmStatic
    fun throwNextCastException(iterator: Iterator<*>): ClassCastException {
        iterator.next()!!.javaClass
        return ClassCastException()
    }

    /**
     * This and the other append helpers return the builder's whole text, including anything it
     * held before the call, not just the parts appended here.
     */
    @JvmStatic fun appendIntWithSuffix(value: Int, tail: String, sb: StringBuilder): String { sb.append(value); sb.append(tail); return sb.toString() }
    @JvmStatic fun appendLongWithSuffix(value: Long, tail: String, sb: StringBuilder): String { sb.append(value); sb.append(tail); return sb.toString() }
    @JvmStatic fun concatUri(uri: Uri, prefix: String): String = StringBuilder(prefix).append(uri).toString()
    @JvmStatic fun concatIntChar(prefix: String, code: Int, suffix: Char): String = StringBuilder(prefix).append(code).append(suffix).toString()
    /**
     * A null b is appended as the text null, as StringBuilder does for a null String.
     */
    @JvmStatic fun concatTwo(a: String, b: String?): String = StringBuilder(a).append(b).toString()
    @JvmStatic fun concatThree(a: String, b: String, c: String): String = StringBuilder(a).append(b).append(c).toString()
    @JvmStatic fun appendFloatChar(sb: StringBuilder, value: Float, tail: Char): String { sb.append(value); sb.append(tail); return sb.toString() }
    @JvmStatic fun appendIntChar(sb: StringBuilder, value: Int, tail: Char): String { sb.append(value); sb.append(tail); return sb.toString() }
    @JvmStatic fun appendLongChar(sb: StringBuilder, value: Long, tail: Char): String { sb.append(value); sb.append(tail); return sb.toString() }
    @JvmStatic fun appendThreeStrings(sb: StringBuilder, a: String, b: String, c: String): String { sb.append(a); sb.append(b); sb.append(c); return sb.toString() }
    @JvmStatic fun appendListChar(sb: StringBuilder, value: List<*>, tail: Char): String { sb.append(value); sb.append(tail); return sb.toString() }
    @JvmStatic fun appendMapChar(sb: StringBuilder, value: Map<*, *>, tail: Char): String { sb.append(value); sb.append(tail); return sb.toString() }
    @JvmStatic fun appendBooleanChar(sb: StringBuilder, value: Boolean, tail: Char): String { sb.append(value); sb.append(tail); return sb.toString() }
    @JvmStatic fun appendBooleanString(sb: StringBuilder, value: Boolean, tail: String): String { sb.append(value); sb.append(tail); return sb.toString() }
    /**
     * Text order is middle, a, b, c, tail rather than parameter order; for example (1, 2, "x",
     * "y", "z") yields x1y2z.
     */
    @JvmStatic fun buildMixedString(a: Int, c: Int, middle: String, b: String, tail: String): StringBuilder =
        StringBuilder(middle).append(a).append(b).append(c).append(tail)
    @JvmStatic fun buildIntStrings(value: Int, a: String, b: String): StringBuilder =
        StringBuilder(a).append(value).append(b)

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun buildWithLambda(head: CharSequence, headGetter: String, lambda: Function1<*, *>, tailGetter: String, tail: CharSequence): StringBuilder =
        StringBuilder().append(tail)

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun buildWithBlock(head: CharSequence, headGetter: String, block: Function2<*, *, *>, tailGetter: String, tail: CharSequence): StringBuilder =
        StringBuilder().append(tail)

    @JvmStatic fun newBuilderWith(value: String): StringBuilder = StringBuilder().append(value)
    @JvmStatic fun concatThreeBuilder(a: String, b: String, c: String): StringBuilder = StringBuilder(a).append(b).append(c)
}
