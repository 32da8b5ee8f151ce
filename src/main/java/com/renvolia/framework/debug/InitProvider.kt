/*
 * Read-only content provider that starts debug support and serves files found under the app's data
 * directory.
 */
package com.renvolia.framework.debug

import android.content.pm.PackageManager
import android.net.Uri
import android.os.ParcelFileDescriptor
import app.databinding3.DebugManager
import app.logging.AppLogger
import com.renvolia.framework.base.contentprovider.SimpleInitProvider
import java.io.File
import java.io.FileNotFoundException

/**
 * Serves files from the app's data directory, read-only.
 */
class InitProvider : SimpleInitProvider() {

    /**
     * Initializes DebugManager with the application context when the provider is created, and
     * reports success unconditionally.
     */
    override fun onCreate(): Boolean {
        context?.applicationContext
            ?.let { DebugManager.init(it) }
        return true
    }

    @Throws(FileNotFoundException::class)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        var file: File? = null
        context?.let {
            try {
                // The data directory comes from the package's own ApplicationInfo; a
                // NameNotFoundException is logged rather than rethrown.
                val pi = it.packageManager
                    ?.getPackageInfo(it.packageName, 0)
                val dataDir = pi
                    ?.applicationInfo
                    ?.dataDir
                uri.path?.let { path ->
                    val candidate = File(dataDir, path)
                    // Rejects any path whose canonical form lands outside the data directory. For
                    // example, "/../../etc/hosts" resolves above it and throws
                    // FileNotFoundException.
                    if (dataDir != null && !isInside(File(dataDir), candidate)) {
                        throw FileNotFoundException("File not found: $path")
                    }
                    file = candidate
                }
            } catch (e: PackageManager.NameNotFoundException) {
                AppLogger.w("Error Package name not found ", e)
            }
        }
        // The descriptor is opened read-only whatever mode the caller asked for.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved first.
     */
    private fun isInside(base: File, target: File): Boolean {
        val basePath = base.canonicalPath
        val targetPath = target.canonicalPath
        // The separator suffix stops a sibling that shares a prefix from passing. Example: base
        // /data/data/pkg with target /data/data/pkg2/f fails, because "/data/data/pkg2/f" does not
        // start with "/data/data/pkg/".
        return targetPath == basePath || targetPath.startsWith(basePath + File.separator)
    }
}
