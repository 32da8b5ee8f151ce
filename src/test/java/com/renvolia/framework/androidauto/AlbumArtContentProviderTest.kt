/*
 * Checks that the album art content provider opens files only from the app's cache directory, and
 * only for reading. One provider instance, registered through Robolectric, serves both tests. Each
 * test turns an absolute file path into a content URI with uriOf and calls openFile directly. The
 * first test reads back a three-byte file and checks that writing to it fails. The second test
 * expects FileNotFoundException for four paths.
 */
package com.renvolia.framework.androidauto

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.FileNotFoundException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlbumArtContentProviderTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * The authority given here must match the one uriOf builds into its URIs.
     */
    private val provider = Robolectric.setupContentProvider(
        AlbumArtContentProvider::class.java, "ie.dalmetix.base.androidauto.AlbumArtContentProvider"
    )

    /**
     * The path is appended as it is, so an absolute path supplies the slash after the authority.
     */
    private fun uriOf(path: String) =
        Uri.parse("content://ie.dalmetix.base.androidauto.AlbumArtContentProvider$path")

    @Test
    fun servesArtFromTheCacheDirectoryReadOnly() {
        // The art subdirectory does not exist yet, so it is created before the bytes are written.
        val art = File(context.cacheDir, "art/cover.png").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1, 2, 3)) }

        // left open: closing a descriptor under Robolectric needs java.io opened to it
        val pfd = provider.openFile(uriOf(art.path), "rw")!!
        // The size is 3 because exactly three bytes were written.
        assertEquals(3L, pfd.statSize)
        assertEquals(listOf<Byte>(1, 2, 3), FileInputStream(pfd.fileDescriptor).readBytes().toList())
        // the "rw" request still gives a read-only descriptor
        assertThrows(IOException::class.java) { FileOutputStream(pfd.fileDescriptor).write(4) }
    }

    @Test
    fun refusesMissingFilesAndFilesOutsideTheCacheDirectory() {
        val outside = File(context.filesDir, "secret.txt").apply { parentFile!!.mkdirs(); writeText("x") }
        // a sibling directory whose name starts with the cache directory's name
        val sibling = File(context.cacheDir.path + "2", "cover.png").apply { parentFile!!.mkdirs(); writeText("x") }
        // This path starts with the cache directory's path but climbs out with ".." into the
        // directory holding the outside file.
        val escaping = "${context.cacheDir.path}/../${outside.parentFile!!.name}/secret.txt"

        // The four cases are a missing file inside the cache, a file elsewhere, a sibling
        // directory sharing the cache's name prefix, and the ".." path.
        for (path in listOf("${context.cacheDir.path}/absent.png", outside.path, sibling.path, escaping)) {
            // The path is the assertion message, so a failure names the case.
            assertThrows(path, FileNotFoundException::class.java) { provider.openFile(uriOf(path), "r") }
        }
    }
}
