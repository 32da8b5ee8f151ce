package ad.playback

/**
 * What a host-driven player state reports to the ad player wrapper, one event per change.
 */
sealed class PlayerEvent {
    data class Loading(val index: Int?) : PlayerEvent()
    data class LoadingFinished(val index: Int?) : PlayerEvent()
    object BufferingStarted : PlayerEvent()
    object BufferingFinished : PlayerEvent()
    object Play : PlayerEvent()
    object Pause : PlayerEvent()
    object Resume : PlayerEvent()
    object Ended : PlayerEvent()
    data class TrackChanged(val index: Int) : PlayerEvent()
    data class VolumeChanged(val volume: Float) : PlayerEvent()
    data class Error(val description: String) : PlayerEvent()
}
