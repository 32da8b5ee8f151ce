/*
 * Serves bytes from a content URI to ExoPlayer. open resolves the URI to a file descriptor through
 * the ContentResolver, wraps it in a FileInputStream, skips to the requested position and records
 * how many bytes remain. read then copies chunks and lowers that count, and close releases the
 * stream. bytesRemaining uses -1 for an unknown length, and read treats that as unbounded until
 * the stream ends. getUri reports the URI of the DataSpec given to the constructor, not the one
 * passed to open.
 */
package app.net

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import java.io.EOFException
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

class ContentUriDataSource(private val context: Context, dataSpec: DataSpec) : com.google.android.exoplayer2.upstream.DataSource {

    private val dataSpec = dataSpec
    private var inputStream: InputStream? = null
    private var bytesRemaining: Long = 0
    private var opened = false

    override fun addTransferListener(transferListener: TransferListener) {

    }

    override fun getResponseHeaders(): Map<String, List<String>> {
        return emptyMap()
    }

    override fun close() {
        try {
            inputStream?.close()
        } catch (e: IOException) {
            throw IOException(e)
        } finally {
            inputStream = null
            if (opened) {
                opened = false
            }
        }
    }

    override fun getUri(): Uri? {
        return dataSpec.uri
    }

    @Throws(IOException::class)
    override fun open(dataSpec: DataSpec): Long {
        try {
            val fileDescriptor = context.contentResolver.openFileDescriptor(dataSpec.uri, "r")?.fileDescriptor

            inputStream = fileDescriptor?.let {
                try { FileInputStream(it) } catch (e: FileNotFoundException) { e.printStackTrace(); inputStream }
            } ?: inputStream

            // skip can return fewer bytes than asked for, and a short skip counts as the data
            // ending before the start; for example, position 1000 on a 600-byte stream throws
            // EOFException.
            inputStream!!.skip(dataSpec.position).takeIf { it < dataSpec.position }?.run { throw EOFException() }

            if (dataSpec.length != -1L) {
                bytesRemaining = dataSpec.length
            } else {
                // available() reports Int.MAX_VALUE when the size is unknown
                bytesRemaining = inputStream!!.available().toLong()
                if (bytesRemaining == Int.MAX_VALUE.toLong()) {
                    bytesRemaining = -1
                }
            }
        } catch (e: IOException) { throw IOException(e) }

        opened = true

        return bytesRemaining
    }

    @Throws(IOException::class)
    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        if (readLength == 0) return 0
        else if (bytesRemaining == 0L) return -1

        var bytesRead = 0
        var bytesToRead = readLength

        if (bytesRemaining != -1L) {
            bytesToRead = when {
                // Caps the request at what remains. With 300 bytes left and readLength 4096, 300
                // bytes are read, bytesRemaining drops to 0, and the next call returns -1.
                bytesRemaining > readLength.toLong() -> readLength
                else -> bytesRemaining.toInt()
            }
        }

        try { bytesRead = inputStream?.read(buffer, offset, bytesToRead) ?: bytesRead }
        catch (e: IOException) { throw IOException(e) }

        // End of stream is normal only when the length is unknown; while a known count is still
        // above zero, it surfaces as an IOException wrapping EOFException.
        when (bytesRead) {
            -1 -> when (bytesRemaining) {
                    -1L -> return -1
                    else -> throw IOException(EOFException())
                }
            else -> if (bytesRemaining != -1L) { bytesRemaining -= bytesRead }
        }

        return bytesRead
    }

}
