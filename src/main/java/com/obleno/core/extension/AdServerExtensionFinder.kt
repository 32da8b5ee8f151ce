package com.obleno.core.extension

import podcast2.PodcastAdData

import vast.VastExtension

// Picks the first extension of type "AdServer" from the ad data.
internal class AdServerExtensionFinder(private val response: PodcastAdData): () -> VastExtension? {
    /**
     * Throws ClassCastException if any extension before the match is not a VastExtension; null
     * when none has type "AdServer".
     */
    override fun invoke(): VastExtension? {
        return response.adData.extensions.firstOrNull {(it as VastExtension).type == "AdServer"} as VastExtension?
    }
}
