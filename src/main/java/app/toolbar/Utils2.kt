/*
 * Collects static helpers that Java code can call: Moshi field writers, small StringBuilder
 * concatenations, a hash combiner and a resource closer. Each helper stands alone, and none of
 * them share state.
 */
package app.toolbar

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

object Utils2 {

    @JvmStatic
    @Throws(IOException::class)
    fun writeBooleanField(
        value: Boolean,
        adapter: JsonAdapter<Boolean>,
        writer: JsonWriter,
        name: String
    ) {
        // The name is written before the value, as JsonWriter requires inside an object.
        writer.name(name)
        adapter.toJson(writer, value)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun writeLongField(
        value: Long,
        adapter: JsonAdapter<Long>,
        writer: JsonWriter,
        name: String
    ) {
        // Uses the same name-then-value order as writeBooleanField.
        writer.name(name)
        adapter.toJson(writer, value)
    }

    @JvmStatic
    fun singletonMap(key: String, value: String): Map<String, String> = 
        mapOf(Pair(key, value))

    /**
     * Returns the builder rather than a String, so callers can keep appending.
     */
    @JvmStatic
    fun appendFive(
        first: String,
        second: String,
        third: String,
        fourth: String,
        fifth: String
    ): java.lang.StringBuilder = 
        StringBuilder(first).append(second).append(third).append(fourth).append(fifth)

    @JvmStatic
    fun appendTwo(first: String, second: String): java.lang.StringBuilder = 
        StringBuilder().append(first).append(second)

    /**
     * Computes factor * (hash + offset) with Int wraparound; a map hash of 10, an offset of 3 and
     * a factor of 31 give 403.
     */
    @JvmStatic
    fun combineHash(map: Map<*, *>, offset: Int, factor: Int): Int = 
        factor.times(map.hashCode().plus(offset))

    /**
     * The prefix comes first, then the number: 5 with "id" gives "id5".
     */
    @JvmStatic
    fun concatInt(value: Int, prefix: String): String = 
        StringBuilder(prefix).append(value).toString()

    /**
     * capacity only presizes the buffer; the result equals text.
     */
    @JvmStatic
    fun buildStringWithLength(capacity: Int, text: String, expression: String): String = 
        StringBuilder(capacity).append(text).toString()

    /**
     * The number is appended after the three strings: value 7 with "a", "b", "c" and "!" gives
     * "abc7!".
     */
    @JvmStatic
    fun concatWithIntAndStrings(
        value: Int,
        first: String,
        second: String,
        third: String,
        suffix: String
    ): String = 
        StringBuilder(first).append(second).append(third).append(value).append(suffix).toString()

    @JvmStatic
    fun concatBoolean(prefix: String, value: Boolean): String = 
        StringBuilder(prefix).append(value).toString()

    /**
     * Appends in place to the caller's builder and returns nothing.
     */
    @JvmStatic
    fun appendAll(
        builder: java.lang.StringBuilder,
        first: String,
        second: String,
        third: String,
        fourth: String
    ) {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
    }

    // Closes or releases the resource; executors are shut down and awaited
    @JvmStatic
    @Throws(Exception::class)
    fun closeResource(closeable: AutoCloseable?) {
        // A null argument matches none of the checks and ends in IllegalArgumentException.
        if (closeable is AutoCloseable) {
            closeable.close()
            return
        }
        if (closeable is ExecutorService) {
            // The shared common pool is left running.
            if (closeable !== ForkJoinPool.commonPool()) {
                var terminated = closeable.isTerminated()
                if (!terminated) {
                    closeable.shutdown()
                    var interrupted = false
                    while (!terminated) {
                        try {
                            // Waits in one-day slices until the executor reports termination.
                            terminated = closeable.awaitTermination(1L, TimeUnit.DAYS)
                        } catch (e: InterruptedException) {
                            // Only the first interrupt escalates to shutdownNow; waiting continues
                            // afterwards.
                            if (!interrupted) {
                                closeable.shutdownNow()
                                interrupted = true
                            }
                        }
                    }
                    if (interrupted) {
                        // Restores the interrupt flag that the caught InterruptedException
                        // cleared.
                        Thread.currentThread().interrupt()
                    }
                }
            }

            return
        }
        if (closeable is TypedArray) {
            closeable.recycle()
            return
        }
        if (closeable is MediaMetadataRetriever) {
            closeable.release()
            return
        }
        if (closeable is MediaDrm) {
            closeable.release()
            return
        }
        throw IllegalArgumentException()
    }
}
