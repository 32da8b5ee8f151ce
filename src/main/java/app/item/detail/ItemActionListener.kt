package app.item.detail

import android.content.Intent
import androidx.lifecycle.ViewModel
import app.base3.ViewBinder
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.series.SeriesItem

/**
 * The view of an item tile or row: hears taps on the item, its episode options and unlike, and
 * the restrictions its playback may meet (guest, subscription, carrier).
 */
interface ItemActionListener : ViewBinder<ViewModel> {
    fun onClick(baseItem: BaseItem)
    fun onOptions(podcastItem: PodcastItem)
    fun onUnLike(baseItem: BaseItem)
    fun showSubscribe(item: SeriesItem)
    fun showRestrictGuest()

    fun showDigicelRestrict(intent: Intent) {
        Navigator.getActivity()?.startActivity(intent)
    }
}
