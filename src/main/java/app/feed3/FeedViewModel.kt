/*
 * Backs the feed screen and receives the clicks of its items. init stores the player, resets
 * editMode to false and seeds the embedded play-bar view model with the current service's title,
 * description and image URL before binding the view. Most item callbacks forward to
 * FeedClickListener's own implementations, while opening the player, podcast options, removing the
 * selection and closing go to the attached FeedView instead. player is null until init runs and
 * again after onCleared.
 */
package app.feed3

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import app.download.DownloadRequest2
import app.log2.debug
import app.player.viewmodel.PlayerControlsViewModel
import com.renvolia.framework.player.Player
import feed.ItemClickListener
import ie.dalmetix.base.view.adapter.feed.FeedClickListener
import ie.dalmetix.core.model.articles.ArticleItem
import ie.dalmetix.core.model.banners.BannerItem
import ie.dalmetix.core.model.categories.CategoryItem
import ie.dalmetix.core.model.events.EventItem
import ie.dalmetix.core.model.live.LiveItem
import ie.dalmetix.core.model.misc.ButtonItem
import ie.dalmetix.core.model.misc.TitleItem
import ie.dalmetix.core.model.moods.MoodItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.publishers.PublisherItem
import ie.dalmetix.core.model.queue.QueueManager
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.shows.ShowItem
import ie.dalmetix.core.model.streams.StreamItem

class FeedViewModel : BaseViewModel(),
	FeedClickListener, ItemClickListener {

	// viewModels
	var playBarViewModel = PlayerControlsViewModel()

	/**
	 * Created without a value, so it holds null until init sets it to false.
	 */
	val editMode = MutableLiveData<Boolean>()

	var player: Player? = null

	/**
	 * Every view call in this class casts view to FeedView?: a null view skips the call, while a
	 * view of another type throws ClassCastException.
	 */
	fun close() {
		debug("close()")
		(view as FeedView?)?.close()
	}

	override fun onCleared() {
		// Drops the player reference before clearing the play bar, which received the same player
		// in init.
		player = null
		playBarViewModel.onCleared()
	}

	fun init(player: Player) {
		this.player = player
		editMode.value = false

		// A missing service or missing field falls back to an empty string, so the play bar gets
		// non-null text on this path.
		val service = Player.currentService
		val title = service?.title ?: ""
		val description = service?.description ?: ""
		val url = service?.imageUrl ?: ""

		// Runs before bindData, so the view binds to a play bar that already holds this service's
		// details.
		playBarViewModel.init(title, description, url, player = player)
		(view as FeedView?)?.bindData(this)
	}

	override fun onOpenPlayer(item: PodcastItem) {
		// Delegates to FeedClickListener's implementation by naming that interface as the super
		// type; the other forwarding overrides below do the same.
		super<FeedClickListener>.onOpenPlayer(item)
	}

	override fun onOpenPlayer() {
		(view as FeedView?)?.onOpenPlayer()
	}

	override fun onLive(item: LiveItem) {
		super<FeedClickListener>.onLive(item)
	}

	override fun onShow(item: ShowItem) {
		super<FeedClickListener>.onShow(item)
	}

	override fun onStream(item: StreamItem) {
		super<FeedClickListener>.onStream(item)
	}

	override fun onMood(item: MoodItem) {
		super<FeedClickListener>.onMood(item)
	}

	override fun onCategory(item: CategoryItem) {
		super<FeedClickListener>.onCategory(item)
	}

	override fun onBanner(item: BannerItem) {
		super<FeedClickListener>.onBanner(item)
	}

	override fun onEvent(item: EventItem) {
		super<FeedClickListener>.onEvent(item)
	}

	override fun onArticle(item: ArticleItem) {
		super<FeedClickListener>.onArticle(item)
	}

	override fun onVideo(item: ArticleItem) {
		super<FeedClickListener>.onVideo(item)
	}

	override fun onPlaybackToggle(item: PodcastItem) {
		super<FeedClickListener>.onPlaybackToggle(item)
	}

	override fun onNotification(item: TitleItem) {
		super<FeedClickListener>.onNotification(item)
	}

	override fun onSeries(item: SeriesItem) {
		super<FeedClickListener>.onSeries(item)
	}

	override fun onPublisher(item: PublisherItem) {
		super<FeedClickListener>.onPublisher(item)
	}

	/**
	 * Hands the view the current queue items along with the tapped podcast.
	 */
	override fun onPodcastOptions(podcastItem: PodcastItem) {
		(view as FeedView?)?.onPodcastOptions(QueueManager.items, podcastItem)
	}

	override fun onMoreButton(item: ButtonItem) {
		super<FeedClickListener>.onMoreButton(item)
	}

	override fun onFilterByDate(item: TitleItem) {
		super<FeedClickListener>.onFilterByDate(item)
	}

	override fun onFilterSort(item: TitleItem) {
		super<FeedClickListener>.onFilterSort(item)
	}

	fun onRemoveSelected() {
		(view as FeedView?)?.onRemoveSelected()
	}

	override fun startDownload(request: DownloadRequest2) {
		super<FeedClickListener>.startDownload(request)
	}

	override fun showRestrictGuest() {
	}

	override fun showDigicelRestrict(intent: Intent) {
		super<FeedClickListener>.showDigicelRestrict(intent)
	}

	override fun showSubscribe(item: SeriesItem) {}

	override fun onSeriesSubscription(series: SeriesItem) {
		super<FeedClickListener>.onSeriesSubscription(series)
	}
}
