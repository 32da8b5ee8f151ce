/*
 * Builds the internal ad player by reflection: it looks up the class, checks that it is a Player,
 * finds its constructor that takes AdPlayerSettings, and calls it with settings built from the
 * four arguments. Any exception from these steps is logged as critical and then rethrown as an
 * IllegalStateException.
 */
package adplayer

import ad.player.settings.AdPlayerSettings
import ad.playback.Player
import com.obleno.player.InternalAdPlayer
import logging.Logger

/**
 * Returns an [InternalAdPlayer] instance as a [Player], created through reflection.
 * Throws an [IllegalStateException] if it can't be instantiated.
 */
public fun tryToGetInternalAdPlayerInstance(
    cacheAssetsHint: Boolean,
    enqueueEnabledHint: Boolean,
    timeoutInterval: Double?,
    automaticallyManageAudioFocus: Boolean = false,
): Player {
    return try {
        // asSubclass throws a ClassCastException unless the class implements Player, and the catch
        // below handles that case as well.
        InternalAdPlayer::class.java
            .asSubclass(Player::class.java)
            .getConstructor(AdPlayerSettings::class.java)
            .newInstance(
                AdPlayerSettings(
                    cacheAssetsHint,
                    enqueueEnabledHint,
                    timeoutInterval,
                    automaticallyManageAudioFocus
                )
            )
    } catch (e: Exception) {
        Logger.logCritical("Couldn't found InternalAdPlayer class. Add 'com.obleno:exoplayer' dependency if you want to use the internal AdPlayer.")
        throw IllegalStateException("Couldn't found InternalAdPlayer class. Add 'com.obleno:exoplayer' dependency if you want to use the internal AdPlayer.")
    }
}
