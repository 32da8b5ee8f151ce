package com.renvolia.framework.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import app.log2.info
import com.renvolia.framework.base.player.AIMPlayerEvent

/**
 * Reacts to ACTION_AUDIO_BECOMING_NOISY, for example a headset unplug, so audio does not carry on
 * from the speaker.
 */
internal class AudioBecomingNoisyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.action?.let { if (it == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
            // Skipped while a remote provider is connected, since playback is then not coming from
            // this device.
            if (!Player.config.playerProviderRouter.isRemoteProviderConnected()) {
                val playbackState = Player.playbackState
                // Only active playback is interrupted; paused or stopped states are left alone.
                if (playbackState == AIMPlayerEvent.PlaybackState.PLAYING ||
                    playbackState == AIMPlayerEvent.PlaybackState.BUFFERING) {
                    // if mediaPlayer doesn't support pausing, we have to stop
                    if (Player.currentSource?.canPause() == true) {
                        info(this, "Audio becoming noisy, headset may have disconnected, pausing playback...")
                        Player.pause()
                    } else {
                        info(this, "Audio becoming noisy, headset may have disconnected, stopping playback...")
                        Player.stop()
                    }
                }
            }
        } }
    }
}
