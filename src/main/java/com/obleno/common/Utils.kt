/*
 * Stateless helpers for the SDK plus two global test switches. The HTTP helpers share private
 * open, which configures an HttpURLConnection and writes any body; apiCall and synchronousApiCall
 * read a 2xx body, while synchronousApiCallWithStatus follows redirects by hand and answers only
 * the status. Other helpers read clocks, copy objects through Java serialization and query device
 * sensors and running services.
 */
package com.obleno.common

import android.app.ActivityManager
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.webkit.MimeTypeMap
import ad.playback.ApiResponse
import com.obleno.common.exceptions.Not2xxHTTPStatusCodeException
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.PrintWriter
import java.io.Serializable
import java.io.StringWriter
import java.net.HttpURLConnection
import java.net.URL

/**
 * Helpers shared by the SDK: HTTP calls, clocks, device capabilities.
 */
object Utils {

    /**
     * Each name is used verbatim as the request method.
     */
    enum class HttpMethodEnum { GET, POST, PUT, DELETE, HEAD }

    /** Test switches of ad measurement: add the validation and the compliance verification scripts. */
    @JvmStatic
    var isOmsdkTestingEnabled: Boolean = false

    @JvmStatic
    var isOmsdkComplianceTestEnabled: Boolean = false

    /**
     * The JVM http.agent property, or Android when it is unset.
     */
    @JvmStatic
    val defaultUserAgent: String
        get() = System.getProperty("http.agent") ?: "Android"

    /**
     * nowMs and getTimeNow both read the time since boot, which keeps counting in deep sleep and
     * ignores wall-clock changes, so it suits measuring intervals; getCurrentMills is the wall
     * clock.
     */
    @JvmStatic
    fun nowMs(): Long = SystemClock.elapsedRealtime()

    @JvmStatic
    fun getTimeNow(): Long = SystemClock.elapsedRealtime()

    @JvmStatic
    fun getCurrentMills(): Long = System.currentTimeMillis()

    @JvmStatic
    fun printStackTraceInString(throwable: Throwable): String {
        val writer = StringWriter()
        throwable.printStackTrace(PrintWriter(writer))
        return writer.toString()
    }

    /** A copy made by serialising the object; null when it can't be copied. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> deepCopy(source: T?): T? {
        // A null or non-Serializable source yields null at once.
        if (source !is Serializable) return null
        return try {
            val bytes = ByteArrayOutputStream()
            // Writes the whole object graph and reads it back, so every reachable object must be
            // serializable too; any failure there also yields null.
            ObjectOutputStream(bytes).use { it.writeObject(source) }
            ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() as T }
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun getPackageVersionName(context: Context): String {
        return try {
            // Both an unknown package and a null version name come back as unknown.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "unknown"
        } catch (e: PackageManager.NameNotFoundException) {
            "unknown"
        }
    }

    @JvmStatic
    fun getMimeType(context: Context?, uri: Uri): String? {
        // content URIs ask the content resolver, and give null without a context; others go by the
        // extension, lowercased so clip.MP4 maps like clip.mp4.
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            return context?.contentResolver?.getType(uri)
        }
        val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
    }

    /** A device that can detect taps on its body has an accelerometer. */
    @JvmStatic
    fun isTapTapCapable(context: Context): Boolean {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return false
        return sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
    }

    @Suppress("DEPRECATION")
    private fun ownForegroundServices(context: Context): List<ActivityManager.RunningServiceInfo> {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return emptyList()
        // Int.MAX_VALUE asks for all running services; only foreground ones of this app's own
        // package are kept.
        return manager.getRunningServices(Int.MAX_VALUE)
            .filter { it.foreground && it.service.packageName == context.packageName }
    }

    @JvmStatic
    fun hasAForegroundService(context: Context): Boolean = ownForegroundServices(context).isNotEmpty()

    /** Null when the running service types can't be known on this Android version. */
    @JvmStatic
    fun hasAForegroundServiceOfTypeMicrophone(context: Context): Boolean? {
        // Service types are read only on Android 10 (Q) and later.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return null
        val services = ownForegroundServices(context)
        if (services.isEmpty()) return false
        return services.any { running ->
            try {
                val info = context.packageManager.getServiceInfo(running.service, 0)
                // foregroundServiceType is a bit mask, so a service declaring microphone together
                // with other types still matches; a service the package manager can't find counts
                // as false.
                info.foregroundServiceType and ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE != 0
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }

    private fun open(
        urlString: String,
        httpMethod: HttpMethodEnum,
        httpHeaders: Map<String, Any?>?,
        body: ByteArray?,
        timeout: Int?
    ): HttpURLConnection {
        val connection = URL(urlString).openConnection() as HttpURLConnection
        connection.requestMethod = httpMethod.name
        // One timeout serves both connecting and reading; null keeps the connection's defaults.
        timeout?.let {
            connection.connectTimeout = it
            connection.readTimeout = it
        }
        // Headers are set before the body is written, because writing the body opens the
        // connection and request properties can't be changed after that.
        httpHeaders?.forEach { (key, value) -> connection.setRequestProperty(key, value?.toString()) }
        if (body != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body) }
        }
        return connection
    }

    /**
     * HttpURLConnection lists the status line under a null key; dropping it leaves only named
     * headers.
     */
    private fun headersOf(connection: HttpURLConnection): Map<String, List<String>> =
        connection.headerFields.filterKeys { it != null }

    /** Calls the URL and throws [Not2xxHTTPStatusCodeException] for a status outside 2xx. */
    @JvmStatic
    fun apiCall(
        urlString: String,
        httpMethod: HttpMethodEnum,
        httpHeaders: Map<String, Any?>?,
        body: ByteArray?,
        timeout: Int?
    ): ApiResponse? {
        val connection = open(urlString, httpMethod, httpHeaders, body, timeout)
        try {
            val status = connection.responseCode
            // A 404, for example, throws before any body is read.
            if (status !in 200..299) throw Not2xxHTTPStatusCodeException(status)
            val text = connection.inputStream.bufferedReader().use { it.readText() }
            // connection.url is the URL after any redirects the connection followed by itself.
            return ApiResponse(connection.url.toString(), text, headersOf(connection))
        } finally {
            // Runs on success and on the throw above alike.
            connection.disconnect()
        }
    }

    /** The body and the response headers; throws [Not2xxHTTPStatusCodeException] outside 2xx. */
    @JvmStatic
    fun synchronousApiCall(
        urlString: String,
        httpMethod: HttpMethodEnum,
        httpHeaders: Map<String, Any?>?,
        body: ByteArray?,
        timeout: Int?
    ): Pair<String?, Map<String, List<String>>?>? {
        val response = apiCall(urlString, httpMethod, httpHeaders, body, timeout) ?: return null
        return Pair(response.body, response.headers)
    }

    /**
     * Sends the request, following at most [redirectCount] redirects, and answers the final HTTP
     * status; -1 when no answer came.
     */
    @JvmStatic
    fun synchronousApiCallWithStatus(
        urlString: String,
        httpMethod: HttpMethodEnum,
        httpHeaders: Map<String, Any?>?,
        body: ByteArray?,
        timeout: Int?,
        redirectCount: Int
    ): Int {
        var url = urlString
        var redirects = 0
        while (true) {
            val connection = try {
                // Automatic redirects are off so each hop's status and Location can be inspected;
                // the same method, headers and body are sent to every hop.
                open(url, httpMethod, httpHeaders, body, timeout).also { it.instanceFollowRedirects = false }
            } catch (e: Exception) {
                return -1
            }
            try {
                val status = connection.responseCode
                val location = connection.getHeaderField("Location")
                // With redirectCount 2 and a chain of 302s, two hops are followed and the third
                // 302 is returned. A 3xx without Location is returned as is.
                if (status in 300..399 && location != null && redirects < redirectCount) {
                    // A relative Location such as /next is resolved against the current URL.
                    url = URL(URL(url), location).toString()
                    // continue still passes through finally, so this hop's connection is closed
                    // before the next one opens.
                    redirects++
                    continue
                }
                return status
            } catch (e: Exception) {
                // Failure to read a status, or a malformed Location, ends with -1.
                return -1
            } finally {
                connection.disconnect()
            }
        }
    }
}
