package app.download2

/**
 * Told how the pre-download of an ad asset goes.
 */
interface AssetCallback {
    fun onDownloadStarted(assetUri: String)

    fun onDownloadCompleted(assetUri: String)

    fun onDownloadFailed(assetUri: String, error: Error)
}
