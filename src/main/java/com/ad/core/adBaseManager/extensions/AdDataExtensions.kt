/*
 * Reads a position for an Ad2 from its VAST extensions, parsed into a Double duration.
 */
package com.ad.core.adBaseManager.extensions

import androidx.annotation.Keep
import ad.player.events.Ad2
import com.ad.core.utils.common.extension.parseToDurationInDouble

@get:Keep
val Ad2.currentPositionFromVastExtensions: Double?
    get() {
        // Only the first extension typed exactly "AdServer" counts, compared case-sensitively; if
        // there is no match or no position, the result is null.
        val extension = extensions.find {
            it.type == "AdServer"
        }
        extension?.position?.let {
            return it.parseToDurationInDouble()
        }
        return null
    }
