package app.player3

import androidx.compose.runtime.Composable
import androidx.fragment.compose.AndroidFragment
import app.queue.QueueFragment
import ie.dalmetix.base.view.fragment.home.player.PlayerFragment

/**
 * The full player: the player fragment (the playing item, its controls, the queue button), which
 * takes the navigator itself when it attaches.
 */
@Composable
fun PlayerContent() {
    AndroidFragment<PlayerFragment>()
}

/**
 * The queue: the queue fragment's list of the items that play next; its close returns to the player.
 */
@Composable
fun QueueContent() {
    AndroidFragment<QueueFragment>()
}
