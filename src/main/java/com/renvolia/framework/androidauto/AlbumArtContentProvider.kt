/*
 * Hands out files under the app's cache directory as read-only descriptors so another process,
 * such as Android Auto, can open album art by URI. Every other provider call returns null or zero,
 * so nothing can be queried or changed.
 */
package com.renvolia.framework.androidauto

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException

/** Content provider to make album art URIs shareable to Android Auto */
class AlbumArtContentProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        return true
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {

        context?.let {
            // The canonical form resolves '..' segments and symlinks, so the prefix test below
            // checks the file's real location.
            val requestedImageFile =
                File(uri.path ?: "").canonicalFile
            if (!requestedImageFile.exists()) {
                throw FileNotFoundException(uri.path)
            }

            val cacheDirPath =
                it.cacheDir.canonicalPath
            // The separator is appended so that /data/x/cache2/a.png does not pass the
            // /data/x/cache prefix test.
            if (!requestedImageFile.path.startsWith(cacheDirPath + File.separator)) {
                throw FileNotFoundException()
            }
            return ParcelFileDescriptor.open(
                requestedImageFile, ParcelFileDescriptor.MODE_READ_ONLY
            )
        }
        // Reached only when the provider has no context yet.
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun getType(uri: Uri): String? = null

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? = null
}
