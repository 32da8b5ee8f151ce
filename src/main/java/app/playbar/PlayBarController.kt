/*
 * Wraps a NowPlayingViewModel, registers itself as that model's view callback, and forwards open
 * and close requests to the attached view when it is a PlayBarView.
 */
package app.playbar

import app.base3.BaseViewModel
import app.home.viewmodel.NowPlayingView as NowPlayingCallbacks
import app.home.viewmodel.NowPlayingViewModel
import com.renvolia.framework.player.Player

class PlayBarController : BaseViewModel(), NowPlayingCallbacks {

    val playBarViewModel = NowPlayingViewModel()

    fun init(player: Player) {
        playBarViewModel.init(player)
        // Set after init, so the inner model's openPlayer callbacks route back here and on to the
        // PlayBarView.
        playBarViewModel.view = this
        (view as? PlayBarView)?.bindData(this)
    }

    override fun openPlayer() {
        (view as? PlayBarView)?.openPlayer()
    }

    fun close() {
        (view as? PlayBarView)?.close()
    }
}
