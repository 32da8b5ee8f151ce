// Stand-in for the legacy download action-file upgrade helper that ExoPlayer 2.19 no longer ships.
// A fresh install has no legacy action file; one that is found can't be read here, so it is
// reported as a failure and deleted when asked, and the download index is left as it is.
package offline

import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import java.io.File
import java.io.IOException

object ActionFileUpgradeUtil {
    @JvmStatic
    @Throws(IOException::class)
    fun upgradeAndDelete(
        actionFilePath: File,
        downloadIdProvider: Any?,
        downloadIndex: DefaultDownloadIndex,
        deleteOnFailure: Boolean,
        addNewDownloadsAsCompleted: Boolean
    ) {
        if (!actionFilePath.exists()) return
        if (deleteOnFailure) actionFilePath.delete()
        throw IOException("Legacy action file can't be read: $actionFilePath")
    }
}
