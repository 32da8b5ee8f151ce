/*
 * Drives a play/stop toggle for one live stream. init gives the player and stream to an inner
 * PlayerViewModel, whose playerState decides what a toggle does. init must run before
 * onPlaybackToggle, or the lateinit player throws.
 */
package app.home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import app.media.MediaService
import app.player6.PlayerViewModel
import com.renvolia.framework.base.player.AIMPlayer
import com.renvolia.framework.base.player.AIMPlayerEvent
import ie.dalmetix.core.model.streams.StreamItem

class StreamPlayerViewModel: BaseViewModel() {

    private lateinit var player: AIMPlayer
    lateinit var streamItem: StreamItem

    val imageUrl = MutableLiveData<String>()

    val playableItemVM = PlayerViewModel()

    fun init(player: AIMPlayer, streamItem: StreamItem) {
        this.player = player
        playableItemVM.init(streamItem, player = player)
        this.streamItem = streamItem

        imageUrl.value = streamItem.theImageUrl
    }

    fun onPlaybackToggle() {
        // Nothing loaded, or a pausable source: restart this stream
        if (player.currentSource==null || (player.currentSource?.canPause() == true)) {
            player.stop()
            streamItem.play()
            return
        }
        // Here the loaded source cannot pause, so a playing or buffering stream is stopped rather
        // than paused, and a stopped or paused one is played again. Any other state makes the
        // toggle do nothing.
        if (playableItemVM.playerState.value == AIMPlayerEvent.PlaybackState.PLAYING || playableItemVM.playerState.value == AIMPlayerEvent.PlaybackState.BUFFERING) {
            player.stop()
        } else if (playableItemVM.playerState.value == AIMPlayerEvent.PlaybackState.STOPPED || playableItemVM.playerState.value == AIMPlayerEvent.PlaybackState.PAUSED) {
            streamItem.play()
        }

    }

}
