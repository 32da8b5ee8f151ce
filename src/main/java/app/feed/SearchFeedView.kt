/*
 * Declares what a SearchFeed model may ask of the search screen bound to it: close the screen,
 * play or toggle an episode, open a page for the tapped result, open a title row's filter or date
 * controls, show a restriction screen from an Intent, or start a download.
 */
package app.feed

import android.content.Intent
import app.base3.ViewBinder
import app.download.DownloadRequest2
import ie.dalmetix.core.model.categories.CategoryItem
import ie.dalmetix.core.model.misc.ButtonItem
import ie.dalmetix.core.model.misc.TitleItem
import ie.dalmetix.core.model.moods.MoodItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.publishers.PublisherItem
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.shows.ShowItem

/** The search screen as its feed model drives it: each kind of result opens its page. */
interface SearchFeedView : ViewBinder<SearchFeed> {
    fun onClose()
    fun onOpenPlayer(podcastItem: PodcastItem)
    fun onPlaybackToggle(podcastItem: PodcastItem)
    /**
     * Passes the list the episode was shown in, which may be null, along with the episode itself.
     */
    fun onPodcastOptions(podcastItems: List<PodcastItem>?, podcastItem: PodcastItem)
    fun onMoreButton(buttonItem: ButtonItem)
    fun onMood(moodItem: MoodItem)
    fun onShow(showItem: ShowItem)
    fun onSeries(seriesItem: SeriesItem)
    fun onPublisher(publisherItem: PublisherItem)
    fun onCategory(categoryItem: CategoryItem)
    fun onFilterSort(titleItem: TitleItem)
    fun onFilterByDate(titleItem: TitleItem)
    fun showDigicelRestrict(intent: Intent)
    fun startDownload(request: DownloadRequest2)
}
