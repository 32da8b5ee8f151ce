package com.ad.core

import android.content.Context
import android.provider.Settings
import app.ads.player.AppContextHolder
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * The device's advertising id and limit-ad-tracking choice, as sent with ad requests: the Fire OS
 * id on Amazon devices, the Google advertising id elsewhere, and a per-run session id when neither
 * can be read. The last value read is kept for the calls that can't wait.
 */
object AdvertisementSettings {

    enum class IfaType(val rawValue: String) {
        GOOGLE_ADVERTISING_ID("aaid"),
        AMAZON_DEVICE("afai"),
        SESSION_ID("sessionid")
    }

    data class AdvertisingInfo(
        val advertisingId: String?,
        val limitAdTracking: Boolean,
        val ifaType: IfaType
    ) {
        /** The id the ad server knows the listener by. */
        val listenerId: String
            get() = advertisingId ?: ""
    }

    private val sessionInfo = AdvertisingInfo(UUID.randomUUID().toString(), true, IfaType.SESSION_ID)

    @Volatile
    private var cached: AdvertisingInfo? = null

    val cachedAdvertising: AdvertisingInfo
        @JvmName("cachedAdvertisingInfo")
        get() = cached ?: sessionInfo

    fun getCachedAdvertising(): AdvertisingInfo = cachedAdvertising

    suspend fun getAdvertisingSettingsSuspendable(): AdvertisingInfo = withContext(Dispatchers.IO) { read() }

    /** Reads the settings off the main thread and hands the id and the limit flag to [callback] on it. */
    fun getAdvertisingSettings(callback: (String?, Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val info = read()
            withContext(Dispatchers.Main) { callback(info.advertisingId, info.limitAdTracking) }
        }
    }

    private fun read(): AdvertisingInfo {
        val context = AppContextHolder.applicationContext ?: return cachedAdvertising
        val info = readAmazon(context) ?: readGoogle(context) ?: sessionInfo
        cached = info
        return info
    }

    private fun readAmazon(context: Context): AdvertisingInfo? {
        return try {
            val resolver = context.contentResolver
            val id = Settings.Secure.getString(resolver, "advertising_id") ?: return null
            val limit = Settings.Secure.getInt(resolver, "limit_ad_tracking") != 0
            AdvertisingInfo(id, limit, IfaType.AMAZON_DEVICE)
        } catch (e: Settings.SettingNotFoundException) {
            null
        }
    }

    private fun readGoogle(context: Context): AdvertisingInfo? {
        return try {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            val id = info.id ?: return null
            AdvertisingInfo(id, info.isLimitAdTrackingEnabled, IfaType.GOOGLE_ADVERTISING_ID)
        } catch (e: Exception) {
            null
        }
    }
}
