package com.obleno.core.identity

import app.ads.player.AdPlayerWrapper

class AdLoadCoroutine(private val adSource: AdPlayerWrapper) {
    /**
     * Every call throws NullPointerException, so callers must expect load to fail.
     */
    fun load() {
        // This step always ends in a NullPointerException
        throw NullPointerException()
    }
}
