/*
 * Callbacks that listeners registered on a Player receive for playback events; the first three and
 * last two have empty defaults, so implementers need override only the rest.
 */
package ad.playback

interface PlayerListener {
    fun onVolumeChanged(volume: Float) {}
    fun onVideoSizeChanged(player: Player, videoWidth: Int, videoHeight: Int) {}
    fun onSkipAd(error: Error) {}
    fun onSeekToTrackEnd(index: Int)
    fun onLoading(index: Int?)
    fun onLoadingFinished(index: Int?)
    fun onBuffering()
    fun onBufferingFinished()
    fun onPlay()
    fun onResume()
    fun onPause()
    fun onError(description: String)
    fun onEnded()

    fun onMetadata(metadataList: List<MetadataItem>) {}
    fun onTrackChanged(index: Int){}

}
