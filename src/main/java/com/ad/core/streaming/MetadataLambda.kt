/*
 * Handles a batch of player metadata. adwData values that are split across batches are reassembled
 * in the manager's shared partialMetadataContent buffer. Only then is the batch forwarded and
 * listeners notified.
 */
package com.ad.core.streaming

import ad.playback.MetadataItem
import android.os.SystemClock
import com.obleno.core.streaming.OblenoAdStreamManager as AdPlaybackController

internal class MetadataLambda(private val metadata: List<MetadataItem>, private val adPlayer: AdPlaybackController) {

    operator fun invoke() {
            val filtered = ArrayList(metadata)
            var offset = metadata.indexOfFirst { it.value.startsWith("adwData=") }
            if (offset != -1) {
                with(adPlayer) {
                    if (partialMetadataContent.isEmpty()) {
                        partialMetadataContent.append("adwData=")
                    }
                    // substring(8) drops the adwData= prefix, and trim strips quotes at either
                    // end. For example, the chunks adwData='ab and then adwData=cd' build
                    // adwData=abcd.
                    partialMetadataContent.append(metadata[offset].value.substring(8).trim('\''))
                    if (isMetadataComplete(metadata[offset])) {
                        filtered.removeAt(offset)
                        partialMetadataContent.toString().also { filtered.add(MetadataItem("title", it)) }
                        partialMetadataContent.setLength(0)
                    } else {
                        // Keeps the uptime of the first incomplete chunk, so the finished cue is
                        // timed from when it began arriving.
                        if (currentCueTimeInit == null) {
                            currentCueTimeInit = SystemClock.uptimeMillis()
                        }
                        return
                    }
                }
            }
            adPlayer.onMetadataFromPlayer(filtered, adPlayer.currentCueTimeInit ?: SystemClock.uptimeMillis())
            // Listeners get only filtered[0]. The assembled title item is appended last, so it
            // comes first only when it was the batch's sole item.
            if (filtered.isNotEmpty()) adPlayer.listeners.forEach { it.onMetadataChanged(adPlayer, filtered[0]) }
            adPlayer.currentCueTimeInit = null
    }
}
