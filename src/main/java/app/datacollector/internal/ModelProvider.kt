package app.datacollector.internal

import ad.playback.SdkConfig
import android.app.UiModeManager
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Geocoder
import android.location.Location
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import app.manager.CoreManager
import app.ads.player.AppContextHolder
import app.util2.PackageCompat
import com.obleno.common.Utils
import com.obleno.core.BuildConfig
import com.obleno.datacollector.internal.model.AudioOutputModel
import com.obleno.datacollector.internal.model.AudioSessionModel
import com.obleno.datacollector.internal.model.BatteryModel
import com.obleno.datacollector.internal.model.BluetoothModel
import com.obleno.datacollector.internal.model.HeaderFieldsModel
import com.obleno.datacollector.internal.model.PlacemarksGeocodeModel
import com.obleno.datacollector.internal.model.ProfileEndpointModel
import com.obleno.datacollector.internal.model.WifiModel
import sdk2.OblenoSdk

/** Builds the parts the data collector's messages share from the device and the SDK's state. */
internal object ModelProvider {

    fun constructHeaderFieldsModel(advertisingId: String?, limitAdTrackingEnabled: Boolean): HeaderFieldsModel =
        HeaderFieldsModel(
            listenerId = advertisingId,
            limitAdTracking = limitAdTrackingEnabled,
            installationId = OblenoSdk.installationId,
            bundleId = AppContextHolder.context?.packageName,
            appVersion = AppContextHolder.applicationVersion,
            platform = "android",
            osVersion = Build.VERSION.RELEASE ?: "",
            deviceModel = Build.MODEL ?: "",
            timestamp = Utils.getCurrentMills()
        )

    /** The places [location] geocodes to; none without a location, a context or a geocoder's answer. */
    suspend fun getPlaceMarksGeocodeModelFromLocation(location: Location?, context: Context?): List<PlacemarksGeocodeModel> {
        if (location == null || context == null || !Geocoder.isPresent()) return emptyList()
        return runCatching { PackageCompat.getFromLocation(Geocoder(context), location.latitude, location.longitude, 1) }
            .getOrDefault(emptyList())
            .map { PlacemarksGeocodeModel(it.countryCode, it.countryName, it.adminArea, it.locality, it.postalCode) }
    }

    /** The HTTP headers of a collector call: the SDK's user agent, when known. */
    fun constructHttpHeadersMap(advertisingId: String?, limitAdTrackingEnabled: Boolean): Map<String, String> =
        SdkConfig.userAgent?.let { mapOf("User-Agent" to it) } ?: emptyMap()

    /** The device profile the profile endpoint takes. */
    fun constructDeviceProfileModel(advertisingId: String?, limitAdTrackingEnabled: Boolean): ProfileEndpointModel {
        val resolver = AppContextHolder.context?.contentResolver
        return ProfileEndpointModel(
            schemaVersion = 1,
            timestamp = Utils.getCurrentMills(),
            installationID = OblenoSdk.installationId,
            clientVersion = BuildConfig.VERSION_NAME,
            bundleVersion = AppContextHolder.applicationVersion,
            bundleId = AppContextHolder.context?.packageName,
            deviceName = resolver?.let { Settings.Global.getString(it, "device_name") } ?: Build.MODEL,
            brand = Build.BRAND ?: "",
            osVersion = Build.VERSION.RELEASE ?: "",
            brightness = getBrightness(AppContextHolder.context),
            limitAdTracking = limitAdTrackingEnabled,
            playerID = CoreManager.playerId,
            listenerID = advertisingId,
            product = Build.PRODUCT ?: "",
            device = Build.DEVICE ?: "",
            manufacturer = Build.MANUFACTURER ?: "",
            model = Build.MODEL ?: "",
            board = Build.BOARD ?: ""
        )
    }

    /** The wifi's state, whether the device is on it and the network's name (when the app may read it). */
    fun getWifiModel(): WifiModel? {
        val context = AppContextHolder.context ?: return null
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return null
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val connected = runCatching {
            connectivity?.getNetworkCapabilities(connectivity.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }.getOrNull() == true
        val state = when (wifi.wifiState) {
            WifiManager.WIFI_STATE_ENABLED -> "enabled"
            WifiManager.WIFI_STATE_ENABLING -> "enabling"
            WifiManager.WIFI_STATE_DISABLING -> "disabling"
            WifiManager.WIFI_STATE_DISABLED -> "disabled"
            else -> "unknown"
        }
        val ssid = if (connected) runCatching { wifi.connectionInfo?.ssid?.trim('"') }.getOrNull() else null
        return WifiModel(state, connected, ssid?.takeUnless { it == "<unknown ssid>" })
    }

    /** 1 when the microphone is muted, else 0. */
    fun getMicrophoneStatus(context: Context?): Int? =
        audioManager(context)?.let { if (it.isMicrophoneMute) 1 else 0 }

    /** The device the sound goes out on: one the user plugged in or paired before the built-in speaker. */
    fun getAudioOutput(context: Context?): AudioOutputModel? {
        val devices = audioManager(context)?.getDevices(AudioManager.GET_DEVICES_OUTPUTS) ?: return null
        val device = devices.firstOrNull { it.type !in BUILT_IN_OUTPUTS } ?: devices.firstOrNull() ?: return null
        val type = when (device.type) {
            AudioDeviceInfo.TYPE_BUILTIN_SPEAKER -> "speaker"
            AudioDeviceInfo.TYPE_BUILTIN_EARPIECE -> "earpiece"
            AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> "wired"
            AudioDeviceInfo.TYPE_BLUETOOTH_A2DP, AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> "bluetooth"
            AudioDeviceInfo.TYPE_USB_DEVICE, AudioDeviceInfo.TYPE_USB_HEADSET -> "usb"
            else -> "other"
        }
        return AudioOutputModel(device.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO, device.productName?.toString(), type)
    }

    private val BUILT_IN_OUTPUTS = setOf(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, AudioDeviceInfo.TYPE_BUILTIN_EARPIECE)

    /** The battery's charge and status, from the last battery broadcast. */
    fun getBatteryModel(context: Context?): BatteryModel? {
        val intent = context?.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return null
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        val status = when (intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)) {
            BatteryManager.BATTERY_STATUS_CHARGING -> "charging"
            BatteryManager.BATTERY_STATUS_DISCHARGING -> "discharging"
            BatteryManager.BATTERY_STATUS_NOT_CHARGING -> "not charging"
            BatteryManager.BATTERY_STATUS_FULL -> "full"
            else -> "unknown"
        }
        val charging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
        return BatteryModel(if (level >= 0 && scale > 0) level.toDouble() / scale else 0.0, charging, status)
    }

    /** Whether an audio device is connected over bluetooth; none without the adapter or the permission. */
    fun getBluetoothModel(context: Context?): BluetoothModel? = runCatching {
        val adapter = (context?.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
        if (adapter == null || !adapter.isEnabled) return@runCatching null
        val profile = listOf(BluetoothProfile.A2DP to "a2dp", BluetoothProfile.HEADSET to "headset")
            .firstOrNull { adapter.getProfileConnectionState(it.first) == BluetoothProfile.STATE_CONNECTED }?.second
        BluetoothModel(profile, profile != null)
    }.getOrNull()

    /** The screen brightness setting from 0 to 1. */
    fun getBrightness(context: Context?): Double? = context?.let {
        runCatching { Settings.System.getInt(it.contentResolver, Settings.System.SCREEN_BRIGHTNESS) / 255.0 }.getOrNull()
    }

    /** The UI mode type (`Configuration.UI_MODE_TYPE_*`: normal, car, television...). */
    fun getUiMode(context: Context?): Int? =
        (context?.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager)?.currentModeType

    /** The audio manager's mode and whether music plays. */
    fun getAudioSession(context: Context?): AudioSessionModel? = audioManager(context)?.let {
        val mode = when (it.mode) {
            AudioManager.MODE_NORMAL -> "normal"
            AudioManager.MODE_RINGTONE -> "ringtone"
            AudioManager.MODE_IN_CALL -> "call"
            AudioManager.MODE_IN_COMMUNICATION -> "communication"
            else -> "unknown"
        }
        AudioSessionModel(mode, it.isMusicActive)
    }

    private fun audioManager(context: Context?): AudioManager? =
        context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
}
