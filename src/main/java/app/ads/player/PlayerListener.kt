package app.ads.player

import ad.playback.MetadataItem
import ad.playback.PlaybackError

/**
 * A callback for a class of objects that receive events about the state of the player.
 */
interface PlayerListener {
  /**
   * The player finished playback.
   */
  fun onEnded() {}
  /**
   * The player has paused playback.
   */
  fun onPause() {}
  /**
   * The player has resumed playback after it was paused.
   */
  fun onResume() {}
  /**
   * The player started playing.
   */
  fun onPlay() {}
  /**
   * The player started buffering.
   */
  fun onBuffering() {}
  /**
   * The player finished buffering.
   */
  fun onBufferingFinished() {}
  /**
   * The player started loading media.
   */
  fun onLoading(duration: Int?) {}
  /**
   * The player finished loading media.
   */
  fun onLoadingFinished(duration: Int?) {}
  /**
   * The ad was skipped.
   */
  fun onSkipAd(error: Error) {}
  /**
   * The player skipped.
   */
  fun onSkipFromPlayer(error: Error?) {}
  /**
   * Something went wrong playing the media.
   */
  fun onError(
    id: String?,
    playerError: PlaybackError
  ) {}
  /**
   * Video size changed.
   */
  fun onVideoSizeChanged(
    playerId: String,
    width: Int,
    height: Int
  ) {}
  /**
   * Player volume level changed.
   */
  fun onVolumeChanged(volume: Float) {}

  /**
   * Every callback has an empty default body, so an implementer overrides only the events it
   * needs. Called when the player seeks to the end of the given track.
   */
  fun onSeekToTrackEnd(trackIndex: Int) {}

  /**
   * Called when playback moves to the track at the given index.
   */
  fun onTrackChanged(trackIndex: Int) {}

  /**
   * Called with the metadata items that the player reports for the current media.
   */
  fun onMetadata(metadataList: List<MetadataItem>) {}
}
