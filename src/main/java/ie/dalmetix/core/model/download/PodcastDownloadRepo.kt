/*
 * Turns the download manager's metadata into a LiveData list of downloaded podcast items. After
 * init, every metadata change runs setDownloadItems, which rebuilds the whole list from scratch
 * and publishes it. Callers subscribe through observeDownloadedPodcastItems. isDownloaded and
 * deleteAll read whatever list was last published, which is an empty list until the first metadata
 * arrives.
 */
package ie.dalmetix.core.model.download

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.renvolia.framework.base.download.AIMDownloadMetaDataType
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.MediaService
import app.download.DownloadRequest2 as DownloadRequest
import ie.dalmetix.core.model.entitlement.Entitlement
import ie.dalmetix.core.model.podcasts.DownloadedPodcastItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import app.permissions2.PermissionRationale

/**
 * Podcast Download repo.
 */
object PodcastDownloadRepo {
    /**
     * Rationale text attached to each delete request built in deleteAll.
     */
    val permissionRational = PermissionRationale(
        "It won't download otherwise",
        "I'm sure",
        "Retry"
    )

    /**
     * Starts as an empty list, so value is non-null even before init has received any metadata.
     */
    var downloadItems: MutableLiveData<ArrayList<PodcastItem>> = MutableLiveData(ArrayList())

    /**
     * Kick off observing metadata for downloads.
     */
    fun init() {
        // Registers for future changes first, then processes the current snapshot. A null snapshot
        // leaves the list empty until the first callback arrives.
        DownloadManager.observeMetadata(metadataChanged)
        DownloadManager.getMetadata()?.let { setDownloadItems(it) }
    }

    private val metadataChanged = Observer<Map<String, AIMDownloadMetaDataType>> { metadataMap ->
        setDownloadItems(metadataMap)
    }

    /**
     * Builds one item per metadata entry and ignores the map keys, so item order follows the map's
     * value iteration order. Because it assigns LiveData.value, it must run on the main thread.
     */
    fun setDownloadItems(metadataMap: Map<String, AIMDownloadMetaDataType>) {
        val metadataList = metadataMap.values.toList()
        val newDownloadItems = ArrayList<PodcastItem>()

        for (metadata in metadataList) {
            val extras = metadata.extras
            val item = DownloadedPodcastItem(
                downloadFileUrl = metadata.downloadFileUrl
            )
            val source = MediaService.OfflineSource()
            item.addSource(source)
            val imageUrl = metadata.thumbnailUri?.let { Uri.parse(it) }
            item.theTitle = metadata.title
            item.theDescription = metadata.description
            // Extras are cast directly, so a value stored under the wrong type (for example an Int
            // under duration) throws ClassCastException instead of yielding null.
            item.theImageUrl = extras?.get("image_url") as String?
            item.downloadThumbnailUri = imageUrl
            item.theDuration = extras?.get("duration") as Long?

            val mimeType = extras?.get("mimeType") as String?
            val uriForContent = metadata.uriForContent
            // A local file stream is attached only when the download has content on disk. All
            // three streams share the single mimeType extra.
            if (uriForContent != null) {
                source.offlineStream = MediaService.OfflineSource.FileStream().apply {
                    theFileUri = Uri.parse(uriForContent)
                    theMimeType = mimeType
                }
            }
            val hqStreamUrl = metadata.extras?.get("hq_stream_url") as String?
            if (hqStreamUrl != null) {
                source.theHqStream = MediaService.OfflineSource.OnDemandStream().apply {
                    theMediaUrl = hqStreamUrl
                    theMimeType = mimeType
                }
            }

            val lqStreamUrl = metadata.extras?.get("lq_stream_url") as String?
            if (lqStreamUrl != null) {
                source.theLqStream = MediaService.OfflineSource.OnDemandStream().apply {
                    theMediaUrl = lqStreamUrl
                    theMimeType = mimeType
                }
            }

            // Falls back to the download URL. The audio_url extra below overrides it when present,
            // so an entry with no audio_url ends with audioUrl equal to downloadFileUrl.
            if (item.audioUrl == null) {
                item.audioUrl = item.downloadFileUrl
            }

            // Copy the remaining extras from the download metadata onto the item.
            item.id = extras?.get("id") as Int?
            item.audioUrl = extras?.get("audio_url") as String? ?: item.audioUrl
            item.publishedAt = extras?.get("published_at") as String?
            item.seriesId = extras?.get("series_id") as Int?
            item.shareUrl = extras?.get("share_url") as String?
            item.showId = extras?.get("show_id") as Int?
            item.summary = extras?.get("summary") as String?
            item.type = extras?.get("type") as String?
            item.paywall = extras?.get("paywall") as Boolean?
            item.entitlement = Entitlement()
            item.entitlement?.externalId = extras?.get("extra_entitlement_id") as String?

            newDownloadItems.add(item)
        }

        // Replaces the list wholesale, and every observer is notified with the new instance.
        downloadItems.value = newDownloadItems
    }

    /**
     * Observe downloaded items.
     *
     * @param observer The observer to add.
     */
    fun observeDownloadedPodcastItems(observer: Observer<ArrayList<PodcastItem>>) {
        // This is not lifecycle-bound, so each observer stays registered until
        // stopObservingDownloadedPodcastItems is called with the same instance.
        downloadItems.observeForever(observer)
    }

    /**
     * Stop observing downloaded items.
     *
     * @param observer The observer to remove.
     */
    fun stopObservingDownloadedPodcastItems(observer: Observer<ArrayList<PodcastItem>>) {
        downloadItems.removeObserver(observer)
    }

    /**
     * Delete all downloads and clear down any started ones.
     */
    fun deleteAll() {
        // Cancels in-progress downloads before deleting each finished one.
        DownloadManager.cancelAll()

        downloadItems.value?.let { items ->
            items.forEach {
                // Builds one request per published item so that deleteDownload receives the item
                // as its content.
                val request = DownloadRequest(
                    notificationMessageText = "Downloading ${it.theTitle}",
                    permissionRationalText = permissionRational,
                    content = it
                )
                DownloadManager.deleteDownload(request)
            }
            // Clears the published list in place without assigning value, so observers are not
            // notified here; the next metadata change publishes a new list.
            items.clear()
        }
    }

    /**
     * Is the podcast item downloaded?
     *
     * @param podcastItem The item to lookup.
     *
     * @return True if it is downloaded.
     */
    fun isDownloaded(podcastItem: PodcastItem): Boolean {
        // Matches on id only. An item with a null id matches any downloaded item whose id extra
        // was missing.
        downloadItems.value?.forEach {
            if (podcastItem.id == it.id)
                return true
        }
        return false
    }
}
