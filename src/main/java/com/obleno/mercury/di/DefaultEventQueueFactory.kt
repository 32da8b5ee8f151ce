package com.obleno.mercury.di

import mercury.events.Base64Codec

internal class DefaultEventQueueFactory : () -> Base64Codec {
    companion object {
        val instance = DefaultEventQueueFactory()
    }

    /**
     * Returns the Base64 codec on each call.
     */
    override fun invoke(): Base64Codec = Base64Codec
}
