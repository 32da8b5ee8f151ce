/*
 * Static helpers whose only shared state is a registry field that none of them reads: gain values
 * from a pan position, probing and skipping of RIFF chunk headers, stream and reader copying,
 * decoding of two-, three- and four-byte UTF-8 sequences into UTF-16 chars, Branch preinstall
 * settings from JSON, a system property or a referral map, navigation controller setup and
 * wrappers around a ComposableFunction. The chunk helpers read from the same kind of input with a
 * scratch buffer. The UTF-8 decoders share isMalformedContinuation and take the sequence length
 * from their caller. Subclasses implement read.
 */
package app.util

import media.session.AllTagListTypeToken
import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.l4_2
import androidx.navigation.compose.f_2
import androidx.navigation.compose.g_2
import androidx.navigation.compose.o_2
import com.google.android.exoplayer2.ParserException
import g4.NavController
import gg.UniversalAdIdParser
import he.TagUpdateTypeToken
import io.branch.referral.Branch
import io.branch.referral.Defines.Jsonkey
import io.branch.referral.Defines.PreinstallKey
import io.branch.referral.a0
import io.branch.referral.c0_2
import io.branch.referral.q0_2
import app.measurement.Registry
import m3.DataReader
import m3.DataWriter
import org.json.JSONException
import org.json.JSONObject
import s10.ComposableFunction
import se.ChunkHeader
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.lang.reflect.Method
import java.util.HashMap

abstract class MiscUtils {
    companion object {

        @JvmField
        var registry: Registry? = null

        @JvmStatic
        fun setPanGains(pan: Float, gains: FloatArray) {
            // Linear split around the centre: pan 0 gives (1, 0), pan 0.25 gives (0.5, 0), pan 0.5
            // gives (0, 0) and pan 1 gives (0, 1). gains needs at least two slots, or an
            // ArrayIndexOutOfBoundsException follows.
            if (pan <= 0.5f) {
                gains[0] = 1.0f - 2.0f * pan;
                gains[1] = 0.0f;
            } else {
                gains[0] = 0.0f;
                gains[1] = (2.0f * pan) - 1.0f;
            }
        }

        @Throws(IOException::class)
        @JvmStatic
        fun isWavHeader(input: TagUpdateTypeToken): Boolean {
            val scratch = UniversalAdIdParser(8)
            val first = ChunkHeader.peek(input, scratch)
            // "RIFF" or "RF64"
            if (first.id != 1380533830 && first.id != 1380333108) {
                return false
            }

            // Reuses scratch for the next four bytes and rewinds it, so readInt takes them from
            // offset 0 rather than continuing after the header.
            input.peekFully(scratch.data, 0, 4)
            scratch.setPosition(0)
            // "WAVE"
            return scratch.readInt() == 1463899717

        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // Null is a no-op; a RuntimeException from close is rethrown, and only other
            // exceptions, such as IOException, are swallowed.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: RuntimeException) {
                    throw e
                } catch (ignored: Exception) {
                }
            }
        }

        @JvmStatic
        fun toLongArray(serializable: Serializable?): LongArray? {
            // An IntArray is widened into a new LongArray element by element; a LongArray is
            // returned as the same instance; null or any other type gives null.
            return when (serializable) {
                is IntArray -> {
                    LongArray(serializable.size) { i -> serializable[i].toLong() }
                }
                is LongArray -> {
                    serializable
                }
                else -> {
                    null
                }
            }
        }

        @Throws(IOException::class)
        @JvmStatic
        fun copyStream(`is`: InputStream, os: OutputStream) {
            // Copies in 8 KiB pieces until read returns -1; a read of 0 bytes just loops again.
            // Neither stream is flushed or closed here, so the caller owns both.
            val buffer = ByteArray(8192)
            while (true) {
                val numBytesRead: Int = `is`.read(buffer)
                if (numBytesRead != -1) {
                    os.write(buffer, 0, numBytesRead)
                } else {
                    return
                }
            }
        }

        @Throws(IOException::class)
        @JvmStatic
        fun copyBytes(input: DataReader, output: DataWriter, numBytes: kotlin.Int) {
            val bufferSize = 8 * 1024
            val buffer = kotlin.ByteArray(bufferSize)
            var remainingBytes = numBytes

            // Each pass asks for at most 8 KiB and demands exactly that count back, so a short
            // read throws and its bytes are never written; for example numBytes 20000 takes reads
            // of 8192, 8192 and 3616. Zero or negative numBytes copies nothing.
            while (remainingBytes > 0) {
                val readNumBytes = input.read(buffer, 0, kotlin.math.min(remainingBytes, bufferSize))
                if (readNumBytes != kotlin.math.min(remainingBytes, bufferSize)) {
                    throw IOException("Failed to copy the given amount of bytes from the input" +
                        "stream to the output stream.")
                }
                remainingBytes -= readNumBytes
                output.write(buffer, 0, readNumBytes)
            }
        }

        @JvmStatic
        fun createNavController(context: Context): NavController {
            val navController = NavController(context)
            // f_2 is given the same provider it is then registered on.
            navController.graph.navigatorProvider.addNavigator(f_2(navController.graph.navigatorProvider, 0))
            navController.graph.navigatorProvider.addNavigator(g_2())
            navController.graph.navigatorProvider.addNavigator(o_2())
            return navController
        }

        @JvmStatic
        fun applyPreinstallParams(paramsJsonObject: JSONObject, branch: Branch, context: Context) {
            // Only the apps key is acted on: every field of its entry named by c0_2.g(context) is
            // passed to branch. A JSONException on one key goes to a0.d and the loop moves on to
            // the next key.
            val keys = paramsJsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                try {
                    // JSONObject.get throws JSONException for a missing name instead of returning
                    // null, so a missing entry ends up in the catch rather than failing the null
                    // check.
                    if (key.equals("apps") && paramsJsonObject.get(key) is JSONObject
                        && paramsJsonObject.getJSONObject(key)[c0_2.g(context)] != null
                    ) {
                        val campaignParamObj = paramsJsonObject
                            .getJSONObject(key)
                            .getJSONObject(c0_2.g(context))
                        val subKeys = campaignParamObj.keys()
                        while (subKeys.hasNext()) {
                            // A campaign or partner field is applied as such only while the value
                            // q0_2's b returns for that key is empty; otherwise it goes to
                            // setRequestMetadata like any other field.
                            val subKey = subKeys.next()
                            // Detect and set Campaign & Partner names if existed in metadata
                            if (subKey.equals(PreinstallKey.campaign.key) && TextUtils.isEmpty(
                                    q0_2.getInstance(context).b(PreinstallKey.campaign.key)
                                )
                            ) {
                                branch.setPreinstallCampaign(campaignParamObj[subKey].toString())
                            } else if (subKey.equals(PreinstallKey.partner.key) && TextUtils.isEmpty(
                                    q0_2.getInstance(context).b(PreinstallKey.partner.key)
                                )
                            ) {
                                branch.setPreinstallPartner(campaignParamObj[subKey].toString())
                            } else {
                                branch.setRequestMetadata(
                                    subKey,
                                    campaignParamObj[subKey].toString()
                                )
                            }
                        }
                    }
                } catch (e: JSONException) {
                    a0.d(e.message)
                }
            }
        }


        /**
         * <p>
         * Reads the preinstall apps file path from the system properties and, when one
         * is set, starts loading it on a new thread.
         * </p>
         *
         * @param branch  A [Branch] object; nothing happens when it is null
         * @param context A [Context] from the calling function
         */
        @JvmStatic
        fun startPreinstallLoader(branch: Branch?, context: Context) {
            if (branch != null) {
                val preinstallFilePath: String?
                var preinstall_filepath_key: Method? = null
                try {
                    // android.os.SystemProperties is a hidden platform class reached by
                    // reflection; any failure, such as a missing class or method, returns without
                    // loading anything.
                    preinstall_filepath_key = Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
                    preinstallFilePath = preinstall_filepath_key.invoke(null, "io.branch.preinstall.apps.path") as String?
                } catch (ex: Exception) {
                    return
                }
                // A null or empty path starts no thread; otherwise the work runs on a new thread,
                // so this call returns at once.
                if (!TextUtils.isEmpty(preinstallFilePath)) {
                    Thread(AllTagListTypeToken(11, preinstallFilePath!!, branch, context, false))
                        .start()
                }
            }
        }

        @JvmStatic
        fun decodeUtf8FourBytes(
            b0: kotlin.Byte,
            b1: kotlin.Byte,
            b2: kotlin.Byte,
            b3: kotlin.Byte,
            out: kotlin.CharArray,
            outIx: kotlin.Int
        ) {
            // The middle test folds lead and second byte into one range check: b0's low four bits
            // land in bits 28 to 31, b1 + 112 is added, and the top two bits of the sum are zero
            // only for valid pairs. For F0 (b0 = -16) the shift gives 0, so b1 must be -112 to -65
            // (90 to BF); for F4 (b0 = -12) it gives 0x40000000, so b1 must be -128 to -113 (80 to
            // 8F). Overlong forms and code points above U+10FFFF throw.
            if (isMalformedContinuation(b1) or (((b1 + 112 + (b0.toInt() shl 28)) shr 30) != 0) or
                isMalformedContinuation(b2) or isMalformedContinuation(b3)) {
                throw (IllegalArgumentException("Invalid UTF-8"))
            } else {
                val codePoint = ((b0.toInt() and 7) shl 18) or
                    ((b1.toInt() and 63) shl 12) or
                    ((b2.toInt() and 63) shl 6) or
                    (b3.toInt() and 63)

                // Writes a UTF-16 surrogate pair, so out needs two free slots from outIx; for
                // U+1F600, 0x1F600 ushr 10 = 125 gives 55232 + 125 = 55357 (0xD83D), and 0x1F600
                // and 1023 = 512 gives 56320 + 512 = 56832 (0xDE00).
                out[outIx] = (55232 + (codePoint ushr 10)).toChar()
                out[outIx + 1] = (56320 + (codePoint and 1023)).toChar()
            }
        }

        @JvmStatic
        fun decodeUtf8ThreeBytes(
            b0: kotlin.Byte,
            b1: kotlin.Byte,
            b2: kotlin.Byte,
            out: kotlin.CharArray,
            outIx: kotlin.Int
        ) {
            // With signed bytes, -32 is E0 and -19 is ED: E0 followed by a byte below A0 would be
            // overlong, and ED followed by A0 or above would encode a surrogate code point, so
            // both throw.
            if (isMalformedContinuation(b1) or
                ((b0 == (-32).toByte()) && (b1 < (-96))) or
                ((b0 == (-19).toByte()) && (b1 >= (-96))) or isMalformedContinuation(b2)) {
                throw (IllegalArgumentException("Invalid UTF-8"))
            } else {
                // For E2 82 AC the masked parts 2, 2 and 44 shift and combine to 0x20AC in one
                // char.
                out[outIx] = (((b0.toInt() and 15) shl 12) or
                    ((b1.toInt() and 63) shl 6) or
                    (b2.toInt() and 63)).toChar()
            }
        }

        @JvmStatic
        fun decodeUtf8TwoBytes(
            b0: kotlin.Byte,
            b1: kotlin.Byte,
            out: kotlin.CharArray,
            outIx: kotlin.Int
        ) {
            // C0 and C1 (-64 and -63) fall below -62 and throw, since they can only form overlong
            // encodings; C2 (-62) is the smallest lead accepted.
            if (b0 < -62.toByte()) {
                throw (IllegalArgumentException(("Invalid UTF-8: Illegal leading byte in 2 bytes utf")))
            } else if (isMalformedContinuation(b1)) {
                throw (IllegalArgumentException(("Invalid UTF-8: Illegal trailing byte in 2 bytes utf")))
            } else {
                // For C3 A9, (3 shl 6) or 41 gives 233, that is U+00E9.
                out[outIx] = (((b0.toInt() and 31) shl 6) or (b1.toInt() and 63)).toChar()
            }
        }

        @JvmStatic
        fun isMalformedContinuation(b: kotlin.Byte): kotlin.Boolean {
            // As signed bytes, continuation bytes 80 to BF are -128 to -65, so anything above -65,
            // ASCII or a lead byte, counts as malformed.
            return (b > (-65).toByte())
        }

        @JvmStatic
        fun sequenceIterator(block: ComposableFunction<*>): kotlin.collections.Iterator<kotlin.Any> {
            val iterator: a20.BlockIterator<kotlin.Any> = a20.BlockIterator()
            iterator.step = BlockSteps.createStep(block, iterator, iterator)
            return iterator
        }

        @JvmStatic
        fun toSequence(block: ComposableFunction<*>): a20.BlockSequence<kotlin.Any> {
            return a20.BlockSequenceImpl(block)
        }

        /**
         * Sets the preinstall campaign and partner from the UTM campaign and medium in the map,
         * when neither of them is stored yet.
         *
         * @param context       A [Context].
         * @param ipReferParams An [HashMap] hashmap containing the referal link parameters.
         */
        @JvmStatic
        fun setPreinstallFromMap(context: Context, ipReferParams: HashMap<String, String>) {
            val instance = Branch.getInstance()
            val prefInstance = q0_2.getInstance(context)
            // Both values must be empty before anything is set; campaign and medium are then
            // applied independently, so a map holding only a medium sets just the partner.
            if (TextUtils.isEmpty(prefInstance.b(PreinstallKey.partner.key)) && TextUtils.isEmpty(
                    prefInstance
                        .b(PreinstallKey.campaign.key)
                )
            ) {
                if (!TextUtils.isEmpty(ipReferParams[Jsonkey.UTMCampaign.key])) {
                    instance.setPreinstallCampaign(ipReferParams[Jsonkey.UTMCampaign.key])
                }
                if (!TextUtils.isEmpty(ipReferParams[Jsonkey.UTMMedium.key])) {
                    instance.setPreinstallPartner(ipReferParams[Jsonkey.UTMMedium.key])
                }
            }
        }
        /**
         * The result cannot be modified, and null is allowed as its single element.
         */
        @JvmStatic
        fun singletonSet(element: kotlin.Any?): kotlin.collections.Set<kotlin.Any?> = java.util.Collections.singleton(element)
        /**
         * Skips chunks until the first one with the id [id] is found.
         * @param id The id of the chunk type.
         * @param input The [TagUpdateTypeToken] from which to read.
         * @param scratch A [UniversalAdIdParser] to use as scratch.
         * @return The first chunk with the given id.
         * @throws IOException If reading from the input fails, or if a chunk is too large to skip.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun findBoxById(
            id: Int,
            input: TagUpdateTypeToken,
            scratch: UniversalAdIdParser
        ): ChunkHeader {
            var bytesToSearch = ChunkHeader.peek(input, scratch)
            // The loop exits only on a match or an exception from the input or the size check; a
            // chunk with the wanted id is peeked but not skipped.
            while (bytesToSearch.id != id) {
                // Summed as Long so a size near Int.MAX_VALUE cannot wrap before the check; for
                // example size 2147483640 gives 2147483648, which exceeds Integer.MAX_VALUE and
                // throws.
                val childAtomSize = bytesToSearch.size + 8L
                if (childAtomSize > Integer.MAX_VALUE) {
                    throw ParserException.createForUnsupportedContainerFeature(
                        "Chunk is too large (~2GB+) to skip; id: " + bytesToSearch.id
                    )
                }
                input.skipFully(childAtomSize.toInt())
                bytesToSearch = ChunkHeader.peek(input, scratch)
            }
            return bytesToSearch
        }

        // Maps a zero-based ordinal to its one-based value; unknown ordinals give 1.
        @JvmStatic
        fun valueForOrdinal(ordinal: Int): Int {
            // The linear scan returns ordinal + 1 for ordinals 0 to 5, so 3 gives 4, while -1 or 6
            // fall through to 1, the same result as ordinal 0.
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            for (index in 0 until 6) {
                val value = values[index]
                val valueOrdinal = value - 1
                if (valueOrdinal == ordinal) {
                    return value
                }
            }
            return 1
        }

    }

    /**
     * The only abstract member, so every concrete subclass must implement it; none of the
     * companion functions call it.
     */
    abstract fun read(source: l4_2): Any?
}
