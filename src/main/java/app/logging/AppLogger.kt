/*
 * Formats log calls at five levels and forwards them to the LogProvider list held in the current
 * LogConfig. Each level method joins its message parts, then passes the tag, text, level and
 * optional Throwable to every provider. init swaps in a new config and, when cache logging is on,
 * clears old files and starts logcat writing this process's output into rotating cache files,
 * which getLogFileUris exposes as content URIs.
 */
package app.logging

import android.net.Uri
import android.os.Process
import androidx.core.content.FileProvider
import app.databinding3.DebugManager
import app.log.Logger
import app.log.LogProvider
import com.renvolia.framework.base.debug.log.LogLevel
import java.io.File

object AppLogger : Logger {
    private var config: LogConfig = LogConfig.defaultConfig

    /**
     * Joins the parts with ": ", so ("a", "b") gives "a: b" and no parts give an empty string; the
     * tag is not part of the result.
     */
    private fun joinMessages(tag: String, vararg message: String) =
        message.joinToString(prefix = "", separator = ": ", postfix = "")

    // Passes the message on to every additional provider
    private fun logMessage(tag: String, message: String, level: LogLevel) {
        config.additionalLogProviders.forEach { it.log(level, tag, message) }
    }

    /**
     * Overload used by the Throwable level methods; with no providers registered, the message goes
     * nowhere.
     */
    private fun logMessage(tag: String, message: String, t: Throwable, level: LogLevel) {
        config.additionalLogProviders.forEach { it.log(level, tag, message, t) }
    }

    /**
     * Skips a provider already in the list so each one gets a message once; with the default
     * CopyOnWriteArrayList, adding during a forward does not disturb that forward's iteration.
     */
    override fun addAditionalProvider(provider: LogProvider) {
        if (config.additionalLogProviders.contains(provider)) return
        config.additionalLogProviders.add(provider)
    }

    override fun removeAdditionalProvider(provider: LogProvider) {
        config.additionalLogProviders.remove(provider)
    }

    override fun d(tag: String, vararg message: String) {
        logMessage(tag, joinMessages(tag, *message), LogLevel.DEBUG)
    }

    override fun d(tag: String, t: Throwable, vararg message: String) {
        logMessage(tag, joinMessages(tag, *message), t, LogLevel.DEBUG)
    }

    override fun e(tag: String, vararg message: String) {
        logMessage(tag, joinMessages(tag, *message), LogLevel.ERROR)
    }

    override fun e(tag: String, t: Throwable, vararg message: String) {
        logMessage(tag, joinMessages(tag, *message), t, LogLevel.ERROR)
    }

    override fun i(tag: String, vararg message: String) {
        logMessage(tag, joinMessages(tag, *message), LogLevel.INFO)
    }

    override fun i(tag: String, t: Throwable, vararg message: String) {
        logMessage(tag, joinMessages(tag, *message), t, LogLevel.INFO)
    }

    /**
     * Uses the logger's own simple class name as the tag.
     */
    fun debug(vararg message: String) = d(javaClass.simpleName, *message)

    fun error(vararg message: String) = e(javaClass.simpleName, *message)

    override fun v(tag: String, vararg message: String) {
        logMessage(tag, joinMessages(tag, *message), LogLevel.VERBOSE)
    }

    override fun v(tag: String, t: Throwable, vararg message: String) {
        logMessage(tag, joinMessages(tag, *message), t, LogLevel.VERBOSE)
    }

    override fun w(tag: String, vararg message: String) {
        logMessage(tag, joinMessages(tag, *message), LogLevel.WARNING)
    }

    override fun w(tag: String, t: Throwable, vararg message: String) {
        logMessage(tag, joinMessages(tag, *message), t, LogLevel.WARNING)
    }

    fun getLogFileUris(): java.util.ArrayList<Uri> {
        val uris = ArrayList<Uri>()
        DebugManager.context.get()?.let { context ->
            for (i in 0..2) {
                val number = if (i > 0) ".$i" else ""
                val uri = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".debug.InitProvider",
                    File(context.cacheDir, "app_log.txt" + number)
                )
                if (File(DebugManager.context.get()?.cacheDir, "app_log.txt" + number).exists()) uris.add(uri)
            }
        }
        return uris
    }

    /**
     * Replacing config drops any providers added to the previous config unless logConfig already
     * holds them.
     */
    fun init(logConfig: LogConfig) {
        config = logConfig

        if (logConfig.enableCacheLog) {
            DebugManager.context.get()?.let { context ->
                val file = context.cacheDir
                // Remove old log if needed
                File(file, "app_log.txt").delete()
                File(file, "app_log.txt.1").delete()
            }
            // logcat writes to app_log.txt, rotates it after 1024 kilobytes, keeps two older files
            // and shows only lines from this process's pid.
            Runtime.getRuntime().exec(
                arrayOf(
                    "logcat",
                    "-f",
                    File(DebugManager.context.get()?.cacheDir, "app_log.txt").absolutePath,
                    "-r",
                    1024.toString(),
                    "-n",
                    2.toString(),
                    "--pid",
                    Process.myPid().toString()
                )
            )
            i("Log", "Cache log started")
        }
    }
}
