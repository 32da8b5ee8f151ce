package dispatch

import androidx.lifecycle.Observer
import ie.dalmetix.base.view.fragment.home.player.PlayerFragment

/**
 * The player screen's observer of the queue's page items: each change refreshes the queue size
 * and empty state its view model shows.
 */
class QueueObserver(val container: PlayerFragment, val type: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        container.viewModel.updateQueueInfo()
    }
}
