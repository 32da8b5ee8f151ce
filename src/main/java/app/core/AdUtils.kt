/*
 * Small helpers for ad playback: picking an error event from a player's status, resolving a
 * creative's skip offset, detecting a debuggable app, and running suspend blocks synchronously on
 * the main thread. Both thread helpers block the calling thread until the block finishes and
 * return its value.
 */
package app.core

import ad.playback.Player
import ad.player.events.AdError
import ad.player.events.AdEvent2
import ad.player.events.PlaybackError
import android.content.pm.ApplicationInfo
import android.os.Looper
import app.ads.player.AppContextHolder
import com.ad.core.utils.common.extension.toTimeInSeconds
import com.obleno.common.AdPlayer
import com.obleno.common.log.LogType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logging.Logger
import vast.CreativeData

internal object AdUtils {
    /**
     * A null player, or any status other than FAILED, yields AdError.
     */
    fun getErrorEventTypeFromPlayer(player: Player?): AdEvent2 =
        if (player?.status() == AdPlayer.Status.FAILED) PlaybackError else AdError

    /**
     * The duration-free conversion is tried first, and only when it returns null is the skip
     * offset converted again using the duration.
     */
    fun getSkipOffsetFromStr(creativeData: CreativeData?, duration: Double?): Double? =
        (creativeData?.linearData?.skipOffset.toTimeInSeconds())
            ?: creativeData?.linearData?.skipOffset.toTimeInSeconds(duration)

    fun isDebuggable(): Boolean {
        val applicationInfo = AppContextHolder.applicationContext?.applicationInfo
        return applicationInfo != null && (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    fun <T> runIfOnMainThread(block: suspend () -> T): T {
        if (Looper.getMainLooper() == Looper.myLooper()) return runBlocking {
                block()
            }
        // Off the main thread, a debuggable app gets this exception thrown. Other apps only log it
        // and still run the block on Dispatchers.Main while the caller waits.
        val exception = RuntimeException("This method should be called on the main thread")
        if (isDebuggable()) throw exception
        Logger.log(LogType.e, "Utils", "This method should be called on the main thread: $exception ")
        return runBlocking {
            withContext(Dispatchers.Main) { block() }
        }
    }

    fun <T> runOnMainThread(block: suspend () -> T): T {
        return if (Looper.getMainLooper() == Looper.myLooper()) runBlocking {
                block()
            }
        else runBlocking {
            withContext(Dispatchers.Main) { block() }
        }
    }
}
