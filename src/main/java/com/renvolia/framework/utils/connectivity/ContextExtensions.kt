/*
 * Answers questions about the device's current network, audio output, operator and IP address by
 * querying Android system services through a Context. Each check is a top-level function taking a
 * Context, paired with a Context extension that only forwards to it. The transport checks read the
 * flags of the active network's capabilities and answer false when there is no active network or
 * no capabilities. The connection-type and overall-connectivity checks call those single-transport
 * checks in a fixed order. The public IP lookup does a blocking HTTP read on the IO dispatcher
 * inside a coroutine.
 */
package com.renvolia.framework.utils.connectivity

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import java.net.URL
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

fun Context.isNetworkWifiOrEthernet() =
    isWifiOrEthernet(this)
@SuppressLint("MissingPermission")
fun isWifiOrEthernet(context: Context) = run {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val cap = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
    cap?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
            cap?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
}

fun Context.isNetworkWifi() =
    isWifi(this)
@SuppressLint("MissingPermission")
fun isWifi(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // The elvis return covers both a null active network and a null capabilities object.
    val cap = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) } ?: return false
    return cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
}

fun Context.isNetworkCellular() =
    isCellular(this)
@SuppressLint("MissingPermission")
fun isCellular(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val cap = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) } ?: return false
    return cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
}

fun Context.isNetworkEthernet() =
    isEthernet(this)
@SuppressLint("MissingPermission")
fun isEthernet(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val cap = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) } ?: return false
    return cap.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
}

fun Context.isNetworkBluetooth() =
    isBluetoothInternet(this)
@SuppressLint("MissingPermission")
fun isBluetoothInternet(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkCapabilities = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
    // Unlike the other transport checks, Bluetooth counts only when the network also reports
    // internet capability.
    return networkCapabilities?.run {
        hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) && hasCapability(
            NetworkCapabilities.NET_CAPABILITY_INTERNET
        )
    } ?: false
}

fun getConnectionType(context: Context): String {
    // Order decides ties: a network reporting both cellular and WiFi transports gives "Cell". Any
    // other case, such as a Bluetooth-only network or no network, gives an empty string.
    return when {
        isCellular(context) -> "Cell"
        isWifi(context) -> "WiFi"
        isEthernet(context) -> "Lan"
        else -> ""
    }
}

fun Context.getNetworkConnectionType() = getConnectionType(this)

fun isDeviceConnected(context: Context): Boolean {
    // Ethernet is covered through isWifiOrEthernet, and Bluetooth counts only with internet
    // capability.
    return isWifiOrEthernet(context) || isCellular(context) || isBluetoothInternet(context)
}

fun Context.isConnected(): Boolean {
    return isDeviceConnected(this)
}

fun Context.isAudioRoutedThroughHeadphones(): Boolean {
    return isHeadphonesPluggedIn(this)
}

fun isHeadphonesPluggedIn(context: Context): Boolean {
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val devices = audioManager.getDevices(AudioManager.GET_DEVICES_ALL)
    // A null device array counts as no headphones. Only the two wired types match here, so
    // Bluetooth outputs never count.
    return devices?.any { it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET }
        ?: false
}

fun Context.isAudioRoutedThroughBluetooth(): Boolean {
    return isBluetoothAudioConnected(this)
}

@SuppressLint("MissingPermission")
fun isBluetoothAudioConnected(context: Context): Boolean {
    val bluetoothManager =
        context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    // Reports true if either the A2DP or the HEADSET profile is connected. A missing adapter gives
    // false, and any exception from the adapter calls is printed and also reported as false.
    return try {
        bluetoothManager.adapter
            ?.let {
                (it.getProfileConnectionState(
                    BluetoothProfile.A2DP
                ) == BluetoothProfile.STATE_CONNECTED) ||
                        (it.getProfileConnectionState(
                            BluetoothProfile.HEADSET
                        ) == BluetoothProfile.STATE_CONNECTED)
            } ?: false
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

fun getOperatorName(context: Context): String {
    val telephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    return telephonyManager.networkOperatorName
}

fun Context.getNetworkOperatorName() = getOperatorName(this)

fun Context.getDeviceIPAddress(): String? {
    return getIPAddressForDevice(this)
}

// Returns the first IPv4 address of the active network, if any.
fun getIPAddressForDevice(context: Context): String? {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    val networkInfo = connectivityManager?.let { it.getLinkProperties(it.activeNetwork) }
    val inetAddresses = networkInfo?.linkAddresses ?: return null
    // IPv4 is told apart by text, taking the first address whose host form contains a dot. A link
    // with only colon-style IPv6 addresses therefore yields null.
    val ipv4Address = inetAddresses.firstOrNull { it.address.hostAddress?.contains('.') == true }
    return ipv4Address?.address?.hostAddress
}

suspend fun getPublicIPAddress(): String? {
    // The Deferred is already complete here, because coroutineScope waits for its async child
    // before returning.
    return getDevicePublicIPAddress().await()
}

// Asks an external service for the public IP address; null on any failure.
suspend fun getDevicePublicIPAddress(): Deferred<String?> = coroutineScope {
    async(Dispatchers.IO) {
        try {
            val url = URL("https://api.ipify.org")
            val connection = url.openConnection()
            // Both timeouts are in milliseconds, so 5 seconds to connect and 5 more for each read.
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            val inputStream = connection.getInputStream()
            val buffer = ByteArray(1024)
            // A single read of at most 1024 bytes is taken, so the result holds only what the
            // first read delivers. A -1 from an empty stream makes the String constructor throw,
            // which the catch turns into null.
            val bytesRead = inputStream.read(buffer)
            val ipAddress = String(buffer, 0, bytesRead)
            ipAddress
        } catch (e: Exception) {
            null
        }
    }
}
