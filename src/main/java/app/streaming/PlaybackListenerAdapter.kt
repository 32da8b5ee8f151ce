/*
 * Bridges player events to the ad stream controller. Each callback runs a helper built around the
 * controller through AdUtils.runIfOnMainThread and then, if an adManager is present, forwards the
 * same event to it. The controller's awaitingFirstChunk flag is set when playback ends and is
 * consumed by the next play event, which reports the first chunk once. Skip, seek, track and
 * volume events are ignored.
 */
package app.streaming

import ad.playback.MetadataItem
import ad.playback.PlaybackError
import app.ads.player.PlayerListener
import app.core.AdUtils
import com.ad.core.streaming.ErrorNotificationLambda
import com.ad.core.streaming.FinishPlaybackLambda
import com.ad.core.streaming.MetadataLambda
import com.ad.core.streaming.PausePlayingCoroutine
import com.ad.core.streaming.ResumePlayingCoroutine
import com.obleno.core.request.BufferingResumeScheduler
import com.obleno.core.request.BufferingResumeSchedulerAlt
import com.obleno.core.request.PauseTimeoutDeductor
import com.obleno.core.request.PauseTimeoutDeductorAlt
import com.obleno.core.streaming.OblenoAdStreamManager as AdPlaybackController

class PlaybackListenerAdapter(private val player: AdPlaybackController) :
    PlayerListener {

    /**
     * Reports the first chunk to the controller when playback starts again after the media has ended.
     */
    override fun onPlay() {

        // Clearing the flag right after reporting keeps later play events from reporting the first
        // chunk again until onEnded sets it.
        if (player.awaitingFirstChunk) {
            player.onFirstChunkPlay()
            player.awaitingFirstChunk = false
        }
    }


    override fun onSkipFromPlayer(error: Error?) {

    }


    override fun onSeekToTrackEnd(trackIndex: Int) {

    }

    override fun onTrackChanged(trackIndex: Int) {

    }

    override fun onResume() {
        AdUtils.runIfOnMainThread { ResumePlayingCoroutine(player).resumePlaying() }
        player.adManager?.onResume()
    }

    override fun onPause() {
        AdUtils.runIfOnMainThread { PausePlayingCoroutine(player).pausePlaying() }
        player.adManager?.onPause()
    }

    override fun onVolumeChanged(volume: Float) {

    }

    /**
     * Called when media stops playing.
     */
    override fun onEnded() {
        player.awaitingFirstChunk = true
        AdUtils.runIfOnMainThread { FinishPlaybackLambda(player)() }
        player.adManager?.onEnded()
    }

    override fun onError(errorCode: String?, playerError: PlaybackError) {
        // Unlike the other callbacks, this one notifies the ad manager first. A null message is
        // passed on as an empty string.
        player.adManager?.onError(playerError.error.message ?: "")
        AdUtils.runIfOnMainThread { ErrorNotificationLambda(player, playerError)() }
    }

    override fun onMetadata(metadataList: List<MetadataItem>) {
        // Suppression only withholds metadata from the controller's handler; the ad manager still
        // receives every list.
        if (!player.metadataSuppressed) {
            AdUtils.runIfOnMainThread { MetadataLambda(metadataList, player)() }
        }
        player.adManager?.onMetadata(metadataList)
    }

    override fun onBuffering() {
        // Buffering and loading use separate helper pairs. Buffering start deducts with
        // PauseTimeoutDeductor and its end schedules with BufferingResumeScheduler, while loading
        // uses the Alt variants.
        AdUtils.runIfOnMainThread { PauseTimeoutDeductor(player).deduct() }
        player.adManager?.onBuffering()
    }

    override fun onBufferingFinished() {
        AdUtils.runIfOnMainThread { BufferingResumeScheduler(player).schedule() }
        player.adManager?.onBufferingFinished()
    }

    override fun onLoading(value: Int?) {
        AdUtils.runIfOnMainThread { PauseTimeoutDeductorAlt(player).deduct() }
        player.adManager?.onLoading(value)
    }

    override fun onLoadingFinished(value: Int?) {
        AdUtils.runIfOnMainThread { BufferingResumeSchedulerAlt(player).schedule() }
        player.adManager?.onLoadingFinished(value)
    }

}
