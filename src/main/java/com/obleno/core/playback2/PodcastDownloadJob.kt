/*
 * Downloads a file from an HTTP URL to a local path for a DownloadWorker and publishes its
 * progress as WorkManager Data. run opens the connection, gives up on any response other than 200,
 * then copies 4096-byte chunks into the file. It calls report at the start, roughly every 100 KiB,
 * when the worker is stopped, and after the copy. I/O and other exceptions are logged and returned
 * as Result.failure.
 */
package com.obleno.core.playback2

import androidx.work.Data
import androidx.work.ListenableWorker.Result
import com.ad.core.podcast.internal.DownloadWorker
import com.obleno.common.log.LogType
import logging.Logger
import java.io.BufferedInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

internal class PodcastDownloadJob(
        private val url: String,
        private val worker: DownloadWorker,
        private val filePath: String
) {

    /**
     * Packs the byte count, expected length and status into one Data object and hands it to the
     * worker's setProgress.
     */
    private suspend fun report(
            total: Number,
            podcastLength: Long,
            status: String
    ) {
        val data : Data =  Data.Builder()
                        .put("total", total)
                        .put("fileLength", podcastLength)
                        .put("status", status)
                            .build()
        worker.setProgress(data)
    }

    suspend fun run(): Result {

        val url = URL(url)
        try {
            val conection = url.openConnection() as HttpURLConnection
            conection.connect()
            // contentLength is -1 when the server sends no length, and that value is reported
            // unchanged.
            val fileLength = conection.contentLength.toLong()
            if (conection.responseCode != HttpURLConnection.HTTP_OK) return Result.failure()
            val inputStream = BufferedInputStream(conection.inputStream)

            inputStream.use {
                // Passing false opens the file in overwrite mode, so any earlier content at
                // filePath is replaced.
                val outputStream = FileOutputStream(filePath, false)
                outputStream.use {
                    val data = ByteArray(4096)
                    var total = 0L
                    // total is the running byte count; count holds only the bytes since the last
                    // progress report.
                    var count = 0L

                    // Report at the start.
                    report(0, fileLength, "success")

                    while (true) {

                        val read = inputStream.read(data, 0, data.size)
                        if (read == -1) break
                        total += read
                        count += read
                        outputStream.write(data, 0, read)
                        if (worker.isStopped) {
                            report(total, fileLength, "cancel")
                            break
                        }
                        // We report every 100 kb.
                        if (count >= 100*1024) {
                            // Subtracting keeps the overshoot: a count of 104448 (100 KiB plus
                            // 2048) leaves 2048 toward the next report.
                            count -= 100*1024
                            report(total, fileLength, "success")
                        }
                    }
                    outputStream.flush()
                }
            }
            // Report at the end.
            report(fileLength, fileLength, "finish")
            conection.disconnect()
            return Result.success()

        } catch (e: IOException) {
            Logger.log(LogType.e, "DownloadWorker", "i/o exception downloading podcast $e")
            return Result.failure()
        }

        catch (e: Exception) {
            Logger.log(LogType.e, "DownloadWorker", "exception downloading podcast $e")
            return Result.failure()
        }
    }


}
