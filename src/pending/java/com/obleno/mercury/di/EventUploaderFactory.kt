/*
 * Builds a new EventUploader on each call from the context and from the container's context
 * service and codec, both read through their value properties.
 */
package com.obleno.mercury.di

import android.content.Context
import core.MercuryComponents
import mercury.events.EventUploader

internal class EventUploaderFactory
(
    private val context: Context,
    private val container: MercuryComponents
) : () -> EventUploader {
    override fun invoke(): EventUploader {
        return EventUploader(
            context,
            container.contextService.value,
            container.codec.value
        )
    }
}
