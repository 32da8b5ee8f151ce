package app.showdetail

import app.base3.ViewBinder
import app.download.DownloadRequest2
import ie.dalmetix.core.model.misc.ButtonItem
import ie.dalmetix.core.model.misc.TitleItem
import ie.dalmetix.core.model.podcasts.PodcastItem

/**
 * The show page's header screen (logo, title, description and the show's episodes) as its
 * [ShowDetailViewModel] drives it.
 */
interface ShowDetailContract : ViewBinder<ShowDetailViewModel> {
    fun onClose()
    fun onOpenPlayer(podcastItem: PodcastItem)
    fun onOptions(podcastItem: PodcastItem)
    fun onMoreButton(buttonItem: ButtonItem)
    fun onFilterSort(titleItem: TitleItem)
    fun onFilterByDate(titleItem: TitleItem)
    fun startDownload(request: DownloadRequest2)
}
