/*
 * Fills the LiveData fields of one list row from its item, picking the source fields by the item's
 * runtime type. Only podcast and stream rows set up the playback helper inherited from
 * BasePlayableItemVM. Podcast rows also get the podcasts from the surrounding list. The
 * four-argument init must run before the fields are read.
 */
package app.item.detail

import androidx.lifecycle.MutableLiveData
import com.renvolia.framework.base.player.ServicePlayer
import app.download.DownloadManagerStub
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.articles.ArticleItem
import ie.dalmetix.core.model.banners.BannerItem
import ie.dalmetix.core.model.playlist.PlaylistItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.stations.StationItem
import ie.dalmetix.core.model.streams.StreamItem
import ie.dalmetix.core.model.streams.StreamRepo
import ie.dalmetix.core.model.triton.TritonOnDemandManager
import app.permissions2.PermissionRationale

class ListItemVM(private val baseItem3: BaseItem, private val items: List<BaseItem>, playVisibleDefault: Boolean) :
    BasePlayableItemVM(baseItem3, playVisibleDefault) {

    var imageUrl: MutableLiveData<String?> = MutableLiveData()
    var title: MutableLiveData<String?> = MutableLiveData()
    var subtitle: MutableLiveData<String?> = MutableLiveData()
    /**
     * Starts at false, so only series and podcast rows can turn the paywall flag on.
     */
    var paywall: MutableLiveData<Boolean?> = MutableLiveData(false)

    override fun init(
        player: ServicePlayer,
        downloadManager: DownloadManagerStub,
        permissionRational: PermissionRationale,
        downloadNotificationTextPrefix: String
    ) {

        // Runs first so playVisible holds its default before the type-specific binding below.
        init()

        // Only podcasts set subtitle. An item type not matched here leaves every field at its
        // initial value, and no branch sets playVisible.
        when (baseItem3) {

            is StationItem -> {
                val stationItem = baseItem3 as StationItem
                imageUrl.value = stationItem.logos?.dial
                title.value = stationItem.title
            }

            is PodcastItem -> {
                val podcastItem = baseItem3 as PodcastItem
                imageUrl.value = podcastItem.theImageUrl
                title.value = podcastItem.theTitle
                subtitle.value = podcastItem.getSeriesName()
                paywall.value = podcastItem.paywall

                // get podcast items
                val itemPudcastItems =
                    items.filterIsInstance<PodcastItem>()

                playableItemVM.init(
                    downloadNotificationTextPrefix, permissionRational,
                    podcastItem, itemPudcastItems, player, downloadManager, TritonOnDemandManager
                )
            }

            is SeriesItem -> {
                val seriesItem = baseItem3 as SeriesItem
                imageUrl.value = seriesItem.logoThumbnailUrl
                title.value = seriesItem.title
                paywall.value = seriesItem.paywall
            }

            is StreamItem -> {
                val streamItem = baseItem3 as StreamItem
                // A null id skips the repository lookup. streamRecord is then null, so image and
                // title become null and the helper still receives a null record.
                val streamRecord = streamItem.id?.let {
                    StreamRepo.getStream(it)
                }
                imageUrl.value = streamRecord?.theImageUrl
                title.value = streamRecord?.theTitle
                playableItemVM.init(streamRecord, null, player, tritonManager = TritonOnDemandManager)
            }

            is PlaylistItem -> {
                val playlistItem = baseItem3 as PlaylistItem
                imageUrl.value = playlistItem.getImageUrl()
                title.value = playlistItem.name
            }

            is ArticleItem -> {
                val articleItem = baseItem3 as ArticleItem
                imageUrl.value = articleItem.featuredImageUrl
                title.value = articleItem.title
            }

            is BannerItem -> {
                val bannerItem = baseItem3 as BannerItem
                // Banners set only an image, so title and subtitle stay null.
                imageUrl.value = bannerItem.imageUrl
            }
        }
    }

}
