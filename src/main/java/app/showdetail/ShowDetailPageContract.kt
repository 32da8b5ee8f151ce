package app.showdetail

import app.base3.ViewBinder
import app.download.DownloadRequest2
import ie.dalmetix.core.model.misc.ButtonItem
import ie.dalmetix.core.model.misc.TitleItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.series.SeriesItem

/**
 * One tab page of a show (its episodes, series or listen-back) as the tab's view model drives it.
 */
interface ShowDetailPageContract : ViewBinder<ShowDetailTabViewModel> {
    fun onOpenPlayer(podcastItem: PodcastItem)
    fun onPodcastOptions(podcastItems: List<PodcastItem>?, podcastItem: PodcastItem)
    fun onSeries(seriesItem: SeriesItem)
    fun onMoreButton(buttonItem: ButtonItem)
    fun onFilterSort(titleItem: TitleItem)
    fun onFilterByDate(titleItem: TitleItem)
    fun startDownload(request: DownloadRequest2)
}
