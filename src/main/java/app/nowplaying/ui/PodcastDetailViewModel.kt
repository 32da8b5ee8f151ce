package app.nowplaying.ui

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import app.log2.debug
import com.renvolia.framework.player.Player
import ie.dalmetix.core.model.podcasts.PodcastItem

class PodcastDetailViewModel : BaseViewModel()
{

    // region vars

    /**
     * Mutable LiveData for podcast title.
     */
    var title = MutableLiveData<String>()

    /**
     * Mutable LiveData for podcast info.
     */
    var info = MutableLiveData<String>()

    /**
     * Mutable LiveData for podcast description.
     */
    var description = MutableLiveData<String>()

    // endregion vars


    // region functions

    /**
     * Close the dialog
     */
    fun close() {
        debug("close()")
        (view as DismissableView?)?.onClose()
    }

    /**
     * Initialise the ViewModel
     */
    fun init() {
        debug("init()")

        // fill in the details of the podcast currently in the player
        (Player.currentService as? PodcastItem)?.let {
            debug("podcast: $it")
            title.value = it.theTitle
            // The info line joins date and duration with " - ", for example a date, then " - ",
            // then the duration text.
            info.value = "${it.getDate()} - ${it.durationText}"
            description.value = it.contentDescription
        }

        // update the view
        (view as DismissableView?)?.bindData(this)
    }

    override fun onCleared() {
        debug("onCleared()")
    }

    // endregion functions


}
