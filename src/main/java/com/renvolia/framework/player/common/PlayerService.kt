/*
 * Base Android service that each concrete player extends, implementing the transport operations
 * for skipping, seeking, pausing, stopping, playing and disconnecting a remote.
 */
package com.renvolia.framework.player.common

import android.app.Service

public abstract class PlayerService : Service() {

    abstract fun skipBackward()
    abstract fun seekBackward()
    abstract fun pause()
    abstract fun stop()
    abstract fun play()
    abstract fun skipForward()
    abstract fun seekForward()
    abstract fun disconnectRemote()

    /**
     * Each action starts with a dot and holds no package name, so it is a suffix rather than a
     * full intent action.
     */
    public companion object {
        public const val ACTION_NEXT: String = ".action.NEXT"
        public const val ACTION_PREVIOUS: String = ".action.PREVIOUS"
        public const val ACTION_FORWARD: String = ".action.FORWARD"
        public const val ACTION_REWIND: String = ".action.REWIND"
        public const val ACTION_PAUSE: String = ".action.PAUSE"
        public const val ACTION_STOP: String = ".action.STOP"
        public const val ACTION_PLAY: String = ".action.PLAY"
        public const val ACTION_DISCONNECT: String = ".action.DISCONNECT"
    }

}
