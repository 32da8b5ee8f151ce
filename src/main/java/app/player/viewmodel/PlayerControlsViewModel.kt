/*
 * Exposes the state of a player control bar as LiveData and forwards seek and skip actions to a
 * ServicePlayer. init must run first. It stores the player, registers this object as its service
 * change listener, fills in title and art, initialises the nested PlayerViewModel with the current
 * service and computes the navigation flags. Later service changes refresh the same fields, and
 * onCleared unregisters the listener and drops the player.
 */
package app.player.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base3.ListenerViewModel
import app.media.MediaPlayer2
import app.media.MediaService
import app.media.ServiceChangeListener
import app.player6.DefaultTimeFormatter
import app.player6.PlayerViewModel
import app.player6.TimeFormatter
import com.renvolia.framework.base.player.ServicePlayer

open class PlayerControlsViewModel : ListenerViewModel(), ServiceChangeListener {
    /**
     * Null before init and after onCleared, so every seek and skip call is a no-op at those times.
     */
    private var player: ServicePlayer? = null

    val liveTimeStringFormatter = DefaultTimeFormatter(0)
    val odTimeStringFormatter = DefaultTimeFormatter(0)

    // Text
    var title = MutableLiveData<String>()
    var subTitle = MutableLiveData<String>()

    // Art image
    var artImageUrl = MutableLiveData<String>()
    var artImageErrorUrl = MutableLiveData<String?>()
    var artImageErrorRes = MutableLiveData<Int?>()

    val playableItemVM: PlayerViewModel = PlayerViewModel()

    val hasNext = MutableLiveData<Boolean>()
    val hasPrevious = MutableLiveData<Boolean>()

    fun init(
        title: String = "",
        subTitle: String = "",
        artImageUrl: String = "",
        artImageErrorUrl: String? = null,
        artImageErrorRes: Int? = null,
        player: ServicePlayer,
        liveTimeStringFormatter: TimeFormatter = this.liveTimeStringFormatter,
        odTimeStringFormatter: TimeFormatter = this.odTimeStringFormatter
    ) {
        this.player = player
        player.addServiceChangeListener(this@PlayerControlsViewModel)
        setText(title, subTitle)
        setArtImage(artImageUrl, artImageErrorUrl, artImageErrorRes)
        player.currentService.also {
            playableItemVM.init(
                it,
                null,
                player,
                liveTimeStringFormatter,
                odTimeStringFormatter
            )
        }

        updateNavigationState()
    }

    /**
     * Reads hasNext and hasPrevious from the player, and both flags are false when there is no
     * player.
     */
    fun updateNavigationState() {
        hasNext.value = player?.hasNext() ?: false
        hasPrevious.value = player?.hasPrevious() ?: false
    }

    final override fun onCleared() {
        super.onCleared()
        player?.removeServiceChangeListener(this)
        player = null
        // playableItemVM is constructed by this class itself, so it is cleared here together with
        // this view model.
        playableItemVM.onCleared()
    }

    /**
     * A null service sets the text to empty strings and the art to "", "" and -1. Unlike init's
     * defaults, the error fields become non-null values rather than null.
     */
    final override fun onServiceChanged(service: MediaService?) {
        playableItemVM.setNewService(service)

        // Text
        setText(service?.title ?: "", service?.description ?: "")
        // Art image
        setArtImage(
            service?.imageUrl ?: "",
            service?.imageErrorUrl ?: "",
            service?.imageErrorRes ?: -1
        )

        updateNavigationState()
    }

    /**
     * Only the nested view model is refreshed here, so title, art and navigation keep their
     * current values.
     */
    final override fun onSourceChanged(source: MediaPlayer2?) {
        playableItemVM.setNewService(player?.currentService)
    }

    // Seeking
    fun seekBackward() {
        player?.seekBackward()
    }

    fun seekForward() {
        player?.seekForward()
    }

    // Individual setters
    // Art image
    fun setArtImage(
        artImageUrl: String,
        artImageErrorUrl: String? = null,
        artImageErrorRes: Int? = null
    ) {
        // LiveData.value may only be set on the main thread, so these setters and every method
        // that calls them must run there.
        this.artImageUrl.value = artImageUrl
        this.artImageErrorUrl.value = artImageErrorUrl
        this.artImageErrorRes.value = artImageErrorRes
    }

    // Text
    fun setText(title: String = "", subTitle: String = "") {
        this.title.value = title
        this.subTitle.value = subTitle
    }

    fun skipBackward() {
        player?.skipBackward()
    }

    fun skipForward() {
        player?.skipForward()
    }
}
