package app.home.viewmodel

/**
 * The now playing bar's view: opens the full player when the bar is tapped.
 */
interface NowPlayingView {
    fun openPlayer()
}
