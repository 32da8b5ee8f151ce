/*
 * Plays each received URI through the stream manager, always with false as the second argument.
 */
package com.obleno.core.streamcallbacks

import android.net.Uri
import com.obleno.core.streaming.OblenoAdStreamManager

class PlayUriCallback(private val streamManager: OblenoAdStreamManager) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        streamManager.playUri(uri, false)
    }
}
