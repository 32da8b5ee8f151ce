package com.obleno.core.listener

/**
 * Which player a wrapped listener hears: the ad player.
 */
enum class ListenerSource {
    AD_PLAYER
}
