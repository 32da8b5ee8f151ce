package com.obleno.mercury.di

import mercury.events.Base64Codec

internal class DefaultEventQueueFactory : () -> Base64Codec {
    companion object {
        val instance = DefaultEventQueueFactory()
    }

    /**
     * Creates a new codec with flag 0 on each call.
     */
    override fun invoke(): Base64Codec = Base64Codec(0)
}
