/*
 * Returns the extension's position parsed by parseToDurationInDouble, or null when the extension
 * or its position is null.
 */
package com.obleno.core.extension

import com.ad.core.utils.common.extension.parseToDurationInDouble

import podcast2.PodcastAdData

import vast.VastExtension

internal class ConfigDurationGetter(private val response: PodcastAdData): () -> Double? {
    override
    fun invoke(): Double? {
        return (response.extension as VastExtension?)?.position?.parseToDurationInDouble()
    }
}
