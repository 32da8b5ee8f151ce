package app.download

import android.net.Uri

/**
 * A download manager
 */
interface DownloadManager3
{
    // Listeners added here stay until passed back to removeDownloadListener.
    fun addDownloadListener(listener: DownloadListener)

    fun removeDownloadListener(listener: DownloadListener)
    /**
     * Starts downloading the content of the request, optionally to the given uri.
     */
    fun startDownload(request: DownloadRequest2, uri: Uri? = null, contentIdSource: ContentIdSource?)

    /**
     * Cancel a download request
     */
    fun cancelDownload(request: DownloadRequest2)

    /**
     * A way to clear everything
     */
    fun clearDown()
}
