package app.playbar

import app.base3.ViewBinder

/**
 * The play bar's view: binds its controller, opens the full player and closes.
 */
interface PlayBarView : ViewBinder<PlayBarController> {
    fun openPlayer()
    fun close()
}
