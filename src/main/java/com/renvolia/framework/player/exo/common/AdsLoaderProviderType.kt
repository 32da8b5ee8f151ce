package com.renvolia.framework.player.exo.common

/**
 * Which ads loader the ExoPlayer player gives its media sources for in-stream adverts.
 */
enum class AdsLoaderProviderType {
    ImaSdk
}
