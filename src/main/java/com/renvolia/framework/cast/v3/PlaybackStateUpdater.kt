package com.renvolia.framework.cast.v3

import com.google.android.gms.cast.MediaStatus
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState
import kotlin.jvm.internal.Ref

/**
 * Reads the cast receiver's player state into [state] on the main thread, for a caller on another
 * thread (mode 0). Without a client the state is STOPPED; a state it doesn't know leaves [state]
 * as it was.
 */
class PlaybackStateUpdater(
    val mode: Int,
    private val player: PlayerProviderCastV3,
    private val state: Ref.ObjectRef<PlaybackState>
) : Runnable {

    override fun run() {
        val client = player.remoteMediaClient
        if (client == null) {
            state.element = PlaybackState.STOPPED
            return
        }
        when (client.playerState) {
            MediaStatus.PLAYER_STATE_PAUSED -> state.element = PlaybackState.PAUSED
            MediaStatus.PLAYER_STATE_BUFFERING -> state.element = PlaybackState.BUFFERING
            MediaStatus.PLAYER_STATE_PLAYING -> state.element = PlaybackState.PLAYING
            MediaStatus.PLAYER_STATE_IDLE -> state.element = PlaybackState.STOPPED
        }
    }
}
