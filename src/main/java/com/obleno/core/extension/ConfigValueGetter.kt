/*
 * Returns the extension's companionZoneId, or null when the extension itself is null.
 */
package com.obleno.core.extension

import podcast2.PodcastAdData

import vast.VastExtension

internal class ConfigValueGetter(private val response: PodcastAdData): () -> String? {

    override fun invoke(): String? {
        return (response.extension as VastExtension?)?.companionZoneId
    }
}
