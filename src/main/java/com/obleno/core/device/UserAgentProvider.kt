package com.obleno.core.device

import app.ads.player.AdPlayerWrapper
import app.ads.player.AppContextHolder
import com.obleno.common.Utils

/**
 * The client user agent sent with ad requests: the ad player's name and version, then the app's
 * package name and version; with no player, the built-in player's name and the app's version.
 */
object UserAgentProvider {
    fun getClientUA(player: AdPlayerWrapper?): String {
        player?.let { return it.clientUA }
        val context = AppContextHolder.context
        val packageId = context?.packageName ?: "unknown"
        val packageVersion = context?.let { Utils.getPackageVersionName(it) } ?: "unknown"
        return "mediaPlayerStatePlayer/$packageVersion $packageId/$packageVersion"
    }
}
