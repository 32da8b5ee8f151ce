/*
 * Podcast item that returns a fixed download URL instead of its media source's.
 */
package ie.dalmetix.core.model.podcasts

class DownloadedPodcastItem(private val downloadFileUrl: String) : PodcastItem() {
    override fun getDownloadFileUrl() = downloadFileUrl
}
