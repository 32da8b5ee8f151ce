/*
 * Immutable ad-player options with defaults: caching and enqueueing on, no timeout, and audio
 * focus left unmanaged.
 */
package ad.player.settings

data class AdPlayerSettings(
    val cacheAssetsHint: Boolean = true,
    val enqueueEnabledHint: Boolean = true,
    val timeoutInterval: Double? = null,
    val automaticallyManageAudioFocus: Boolean = false,
) {
    /**
     * The printed label is InternalAdPlayerSettings, not the class name.
     */
    override fun toString(): String {
        return "InternalAdPlayerSettings(cacheAssetsHint=$cacheAssetsHint, enqueueEnabledHint=$enqueueEnabledHint, timeoutInterval=$timeoutInterval, automaticallyManageAudioFocus=$automaticallyManageAudioFocus)"
    }
}
