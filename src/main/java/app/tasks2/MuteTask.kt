package app.tasks2

import com.renvolia.framework.cast.v3.PlayerProviderCastV3

/**
 * Mutes or unmutes the cast session's stream; posted to the main thread when the cast player is
 * asked from another one. Kind 2 is the cast player's.
 */
class MuteTask(val kind: Int, val target: PlayerProviderCastV3, val mute: Boolean) : Runnable {

    override fun run() {
        target.remoteMediaClient?.setStreamMute(mute, null)
    }
}
