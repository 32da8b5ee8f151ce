/*
 * Fills a tile's image and paywall flag from one item by its runtime type, and readies the shared
 * playable view model only for podcasts and streams. Stations, series, playlists and banners get
 * just an image, and series and podcasts also copy their paywall flag. The caller runs init after
 * construction; until then the image is unset and paywall is false.
 */
package app.item.detail

import androidx.lifecycle.MutableLiveData
import app.download.DownloadManagerStub
import app.permissions2.PermissionRationale
import com.renvolia.framework.base.player.ServicePlayer
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.banners.BannerItem
import ie.dalmetix.core.model.playlist.PlaylistItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.stations.StationItem
import ie.dalmetix.core.model.streams.StreamItem
import ie.dalmetix.core.model.streams.StreamRepo
import ie.dalmetix.core.model.triton.TritonOnDemandManager

class ItemTileVM(
    private val item: BaseItem,
    private val items: List<BaseItem>,
    playVisibleDefault: Boolean
) : BasePlayableItemVM(item, playVisibleDefault) {

    var imageUrl = MutableLiveData<String>()
    var paywall = MutableLiveData<Boolean>(false)


    override fun init(
        player: ServicePlayer,
        downloadManager: DownloadManagerStub,
        permissionRational: PermissionRationale,
        downloadNotificationTextPrefix: String
    ) {
        init()
        // An item matching no branch keeps a null image and a false paywall.
        when {
            item is StationItem -> {
                imageUrl.value = item.logos?.dial
            }
            item is PodcastItem -> {
                imageUrl.value = item.theImageUrl
                paywall.value = item.paywall
                // Only the podcast entries of items are passed on, giving the player a queue of
                // podcast siblings.
                playableItemVM.init(
                    downloadNotificationTextPrefix,
                    permissionRational,
                    item,
                    items.filterIsInstance<PodcastItem>(),
                    player,
                    downloadManager,
                    TritonOnDemandManager
                )
            }
            item is SeriesItem -> {
                imageUrl.value = item.logoThumbnailUrl
                paywall.value = item.paywall
            }
            item is StreamItem -> {
                // A null id or unknown stream leaves the image null and passes a null stream to
                // the playable view model.
                val stream = item.id?.let { StreamRepo.getStream(it) }
                imageUrl.value = stream?.theImageUrl
                playableItemVM.init(
                    stream, player = player, tritonManager = TritonOnDemandManager
                )
            }
            item is PlaylistItem -> {
                imageUrl.value = item.getImageUrl()
            }
            item is BannerItem -> {
                imageUrl.value = item.imageUrl
            }
        }

    }


}
