package com.renvolia.framework.download.metadata

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import android.app.RecoverableSecurityException
import com.renvolia.framework.base.download.AIMDownloadEvent
import com.renvolia.framework.base.download.AIMDownloadManagerConfig
import com.renvolia.framework.download.DownloadConfig
import com.renvolia.framework.utils.extensions.ioTaskAsync
import com.renvolia.framework.utils.extensions.md5
import com.renvolia.framework.utils.extensions.postRemove
import com.renvolia.framework.utils.extensions.postSet

import app.download.DownloadContent
import app.download.DownloadListener
import app.download.DownloadRequest2

import app.log2.LogHelper

import dispatch.CoroutineDispatchers

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.io.ObjectOutputStream
import java.io.OutputStream
import java.util.Collections

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Helper class used to manage [DownloadMetadata].
 */
@Suppress("BlockingMethodInNonBlockingContext")
class MetadataHelper {

    /**
     * [MutableLiveData]<[Map]> to store the [DownloadMetadata].
     */
    private val metadataLiveData = MutableLiveData<MutableMap<String, DownloadMetadata>>(HashMap(0))
    private var metadataUpdateRequestChannel: Channel<DownloadRequestBase>? = null

    private var listener: DownloadListener? = null

    /**
     * Adds a [DownloadMetadata] to a [File] at the provided [Uri] with the [DrawableDownloadRequest].
     */
    private fun addMetadataTo(request: DrawableDownloadRequest, baseUri: Uri?, thumbnailUri: Uri? = null): Boolean {
        if (baseUri == null) return false
        LogHelper.debug(this, "addMetadataTo $baseUri")

        val downloadRequest = request.downloadRequest
        val downloadConfig = request.downloadManagerConfig

        val context = request.context

        // Create a metaData
        val content = downloadRequest.content
        val metadata = DownloadMetadata(
            id = generateMetadataId(content),
            title = content.downloadTitle,
            description = content.downloadDescription,
            thumbnailUri = thumbnailUri?.toString(),
            extras = content.contentSpecificExtras,
            uriForContent = content.downloadFileUri?.toString(),
            downloadedFileUrl = content.downloadFileUrl
        )

        // Try to find our "metadata.file"
        val metaDataUri = findMetadataUri(context, baseUri, downloadConfig, getMetadataFileName(context))

        return if (metaDataUri == null) {
            LogHelper.info(this, "Existing metadata not found")
            // Doesn't exist, so create a new one
            val newUri = if (downloadConfig.storageType == AIMDownloadManagerConfig.StorageType.PRIVATE) {
                createNewExternalFileEntry(baseUri, getMetadataFileName(context))
            } else {
                createNewMediaStoreEntry(context, baseUri, getMetadataFileName(context))
            }

            if (newUri == null) {
                LogHelper.info(this, "New metadata file could not be created")
                false
            } else {

                LogHelper.info(this, "Writing new metadata")

                // Try and write to new file
                writeMetadataAtUri(newUri, getMetadataFileName(context), request, baseUri, metadata, false)
            }

        } else {

            LogHelper.info(this, "Existing metadata found, overwriting...")

            // Try and write over existing file
            writeMetadataAtUri(metaDataUri, getMetadataFileName(context), request, baseUri, metadata, true)
        }
    }

    private fun deleteMetaData(request: IdDownloadRequest, baseUri: Uri?): Boolean {
        if (baseUri == null) return false
        val existingMetadata = metadataLiveData.value?.get(request.id) ?: return false

        val context = request.context
        // Try to find our "metadata.file"
        val metaDataUri = findMetadataUri(context, baseUri, request.downloadManagerConfig, getMetadataFileName(context))

        return if (metaDataUri != null) {
            // Try and write over existing file
            deleteMetadataAtUri(metaDataUri, getMetadataFileName(context), request, baseUri, existingMetadata, true)
        } else false
    }

    private fun deleteMetadataAtUri(
        metadataUri: Uri,
        mediaStoreBaseFileName: String,
        request: IdDownloadRequest,
        baseUri: Uri,
        metaData: DownloadMetadata,
        allowRetry: Boolean
    ): Boolean {

        var success = false
        val context = request.context
        LogHelper.debug(this, "deleteMetadataAtUri\n$metaData\nUri(${metadataUri})")
        try {
            val outputStream = context.contentResolver.openOutputStream(metadataUri)
            metadataLiveData.postRemove(request.id)
            if (outputStream == null) throw IOException("File descriptor can't be null")
            writeMetadataStream(outputStream)
            success = true
        } catch (e: Exception) {

            val storageType = request.downloadManagerConfig.storageType

            // Used to insert into MediaStore for devices SDK Q and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e is RecoverableSecurityException &&
                storageType == AIMDownloadManagerConfig.StorageType.PUBLIC && allowRetry
            ) {

                val newUri = createNewMediaStoreEntry(context, baseUri, mediaStoreBaseFileName)
                success = newUri?.let {
                    deleteMetadataAtUri(newUri, mediaStoreBaseFileName, request, baseUri, metaData, allowRetry = false)
                } ?: false
            } else {
                LogHelper.error(this, e)
            }
        }
        return success
    }

    private fun writeMetadataAtUri(
        metadataUri: Uri,
        mediaStoreBaseFileName: String,
        request: DrawableDownloadRequest,
        baseUri: Uri,
        metaData: DownloadMetadata,
        allowRetry: Boolean
    ): Boolean {

        var success = false
        val context = request.context
        LogHelper.debug(this, "writeMetadataAtUri\n$metaData\nUri(${metadataUri})")
        try {
            val outputStream = context.contentResolver.openOutputStream(metadataUri)
            metadataLiveData.postSet(generateMetadataId(request.downloadRequest.content), metaData)
            if (outputStream == null) throw IOException("File descriptor can't be null")
            writeMetadataStream(outputStream)
            success = true
        } catch (e: Exception) {

            val storageType = request.downloadManagerConfig.storageType

            // Used to insert into MediaStore for devices SDK Q and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e is RecoverableSecurityException &&
                storageType == AIMDownloadManagerConfig.StorageType.PUBLIC && allowRetry
            ) {

                val newUri = createNewMediaStoreEntry(context, baseUri, mediaStoreBaseFileName)
                success = newUri?.let {
                    writeMetadataAtUri(newUri, mediaStoreBaseFileName, request, baseUri, metaData, allowRetry = false)
                } ?: false
            } else {
                LogHelper.error(this, e)
            }
        }
        return success
    }

    /**
     * Creates a new entry in the [MediaStore] for the metadata.
     */
    private fun createNewMediaStoreEntry(context: Context, mediaStoreUri: Uri, mediaStoreBaseFileName: String): Uri? {
        LogHelper.debug(this,"createNewMediaStoreEntry")
        // Append the timestamp to the title of the MediaStore entry
        val adjustedTitle = mediaStoreBaseFileName + "." + System.currentTimeMillis()

        val contentValues = ContentValues()
        contentValues.put(MediaStore.Audio.Media.TITLE, adjustedTitle)
        contentValues.put(MediaStore.Audio.Media.MIME_TYPE, "audio/*")
        contentValues.put(MediaStore.Audio.Media.DISPLAY_NAME, adjustedTitle)

        return context.contentResolver.insert(mediaStoreUri, contentValues)
    }

    /**
     * Creates a new file below [baseUri], used for private storage.
     */
    private fun createNewExternalFileEntry(baseUri: Uri, metaDataUri: String?): Uri? {
        LogHelper.debug(this,"createNewExternalFileEntry")
        val uri = Uri.withAppendedPath(baseUri, metaDataUri)
        uri.path?.let { path ->
            return if (File(path).createNewFile()) uri
            else null
        } ?: return null
    }

    /**
     * Called to update the [metadataLiveData].
     */
    fun updateMetadata(request: DownloadRequestBase) {

        LogHelper.debug(this, "updateMetadata")

        CoroutineScope(Dispatchers.IO).launch {

            val requestChannel = synchronized(this@MetadataHelper) {
                metadataUpdateRequestChannel ?: Channel<DownloadRequestBase>().also {
                    metadataUpdateRequestChannel = it
                    startMetadataUpdater()
                }
            }
            if (!requestChannel.isClosedForSend) requestChannel.send(request)
        }
    }

    private fun startMetadataUpdater() {

        CoroutineScope(Dispatchers.IO).launch {

            metadataUpdateRequestChannel?.let { requestChannel ->

                for (request in requestChannel) {

                    ioTaskAsync {
                        if (request is DrawableDownloadRequest) {

                            val thumbnailUri = if (request.drawableForContent.shouldWriteThumbnail(
                                    imageUrl = request.downloadRequest.content.downloadImageUrl
                                )
                            ) {
                                writeThumbnailTo(
                                    request,
                                    baseUri = getBaseUri(request.context, request.downloadManagerConfig)
                                )
                            } else null

                            if (addMetadataTo(
                                    request,
                                    baseUri = getBaseUri(request.context, request.downloadManagerConfig),
                                    thumbnailUri = thumbnailUri
                                )
                            ) {

                                request.downloadRequest.content.downloadImageUri = thumbnailUri
                                request.fireMetadataUpdated(getMetadataFor(request.downloadRequest.content))
                            }
                        } else if (request is IdDownloadRequest) {
                            val existingMetadata = getMetadataFor(request.downloadRequest.content)
                            if (deleteMetaData(
                                    request,
                                    baseUri = getBaseUri(request.context, request.downloadManagerConfig)
                                )
                            ) {
                                request.fireMetadataUpdated(existingMetadata)
                            }
                        }
                    }.await()
                }
            }
        }
    }

    private fun DownloadRequestBase.fireMetadataUpdated(metadata: DownloadMetadata?) {
        downloadRequest.progress = 0f
        val event = AIMDownloadEvent(this@MetadataHelper, downloadRequest, AIMDownloadEvent.DownloadEventType.META_DATA_UPDATED, metadata)
        CoroutineScope(CoroutineDispatchers.dispatcher).launch {
            listener?.downloadEventReceived(event)
        }
    }

    /**
     * Check to see if we need to write this thumbnail.
     *
     * We don't need to write it if it's from [BitmapDrawable], but the [imageUrl] is null.
     */
    private fun Drawable?.shouldWriteThumbnail(imageUrl: String?) = this != null && imageUrl != null

    /**
     * Writes a thumbnail to file and returns the uriString of the thumbnail.
     *
     * @param request The [DrawableDownloadRequest] that has the [BitmapDrawable] used for the thumbnail.
     * @param baseUri Our starting point for creating and writing our thumbnail.
     *
     * @return the [Uri] of the thumbnail written to file.
     */
    private fun writeThumbnailTo(request: DrawableDownloadRequest, baseUri: Uri?): Uri? {

        LogHelper.debug(this, "writeThumbnailTo $baseUri")

        if (baseUri == null) return null

        val storageType = request.downloadManagerConfig.storageType
        val imageUrl = request.downloadRequest.content.downloadImageUrl
        val title = request.downloadRequest.content.downloadTitle

        val drawable = request.drawableForContent ?: return null

        // Let's create our thumbnail uri name
        val thumbnailUriString = (imageUrl + title).md5()

        // Try find our "thumbnail.uriString"
        val thumbnailUri = if (thumbnailUriString == null || storageType != AIMDownloadManagerConfig.StorageType.PRIVATE) null
        else Uri.withAppendedPath(baseUri, thumbnailUriString).takeIf {
            it.path?.let { File(it).exists() } == true
        }

        return if (thumbnailUri == null) {
            LogHelper.info(this, "Existing thumbnail not found")

            // Doesn't exist, so create a new one
            val newUri = if (storageType == AIMDownloadManagerConfig.StorageType.PRIVATE) {
                createNewExternalFileEntry(baseUri, thumbnailUriString)
            } else null

            if (newUri == null) {
                LogHelper.info(this, "New Uri for thumbnail could not be created")
                null
            } else {
                LogHelper.info(this, "New Uri for thumbnail created")
                // Try and write to new file
                writeThumbnailWithUri(request, drawable, newUri)
            }
        } else {
            // Try and write over existing file
            writeThumbnailWithUri(request, drawable, thumbnailUri)
        }
    }

    /**
     * Writes the [BitmapDrawable] to the [Uri] path provided.
     *
     * @return the [Uri] that the [BitmapDrawable] was written to, or null if nothing was written.
     */
    private fun writeThumbnailWithUri(request: DrawableDownloadRequest, drawable: BitmapDrawable, uri: Uri): Uri? {

        LogHelper.debug(this, "writeThumbnailWithUri Uri(${uri})")

        var success = false

        try {
            val outputStream = request.context.contentResolver.openOutputStream(uri)
            if (outputStream != null) {
                try {
                    drawable.bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    // Close the stream to complete the file.
                    outputStream.close()

                    success = true
                } catch (e: IOException) {
                    LogHelper.error(this, e, "Thumbnail write failed:")
                }
            } else {
                success = true
            }
        } catch (e: Exception) {
            LogHelper.error(this, e)
        }

        return if (success) uri else null
    }

    /**
     * Writes the [metadataLiveData] contents to file.
     *
     * @param outputStream The [OutputStream] that the [metadataLiveData] will be written to.
     */
    private fun writeMetadataStream(outputStream: OutputStream) {
        try {
            // Write the Map to the file
            val objectOutputStream = ObjectOutputStream(outputStream)
            objectOutputStream.writeObject(HashMap(metadataLiveData.value?.toMap() ?: emptyMap()))
            objectOutputStream.close()
            outputStream.flush()
            outputStream.close()
        } catch (e: IOException) {
            LogHelper.error(this, e, "Metadata write failed:")
        }
    }

    /**
     * Get the [DownloadMetadata] for the provided [DownloadContent].
     */
    fun getMetadataFor(content: DownloadContent): DownloadMetadata? {
        return metadataLiveData.value?.get(generateMetadataId(content))
    }

    /**
     * Get the [DownloadContent.downloadFileUri] and [DownloadContent.downloadImageUri] values
     * from the stored metadata for [content].
     */
    fun applyContentUriAndThumbnail(content: DownloadContent) {

        metadataLiveData.value?.get(generateMetadataId(content))?.let {

            content.downloadFileUri = it.uriForContent?.let { Uri.parse(it) }
            content.downloadImageUri = it.thumbnailUri?.let { Uri.parse(it) }
        }
    }

    /**
     * Generates an id for [DownloadMetadata].
     *
     * @return the md5 hash of the [DownloadContent.downloadFileUrl].
     */
    fun generateMetadataId(content: DownloadContent) = content.downloadFileUrl.md5()

    /**
     * Check whether [DownloadMetadata] exists for the provided [DownloadContent].
     *
     * @return Will return true if metadata exists for the content.
     */
    fun contentExists(content: DownloadContent) = metadataLiveData.value?.containsKey(generateMetadataId(content)) ?: false

    /**
     * Delete the [DownloadMetadata] for the provided [DownloadContent].
     *
     * @param context Used to retrieve the thumbnail file if it exists and then delete it.
     */
    fun deleteMetadata(context: Context, downloadRequest: DownloadRequest2, config: DownloadConfig) {

        val content = downloadRequest.content
        val metadataId = generateMetadataId(content)

        metadataLiveData.value?.get(metadataId)?.let { metadata ->

            content.downloadImageUri = null
            content.downloadFileUri = null

            metadata.thumbnailUri?.let {
                val thumbnailUri = Uri.parse(it)
                thumbnailUri.path?.let { path ->
                    val thumbnailFile = File(path)
                    if (thumbnailFile.exists()) {
                        thumbnailFile.delete()
                    }
                }
            }

            updateMetadata(
                IdDownloadRequest(
                    context.applicationContext,
                    config,
                    downloadRequest,
                    metadataId
                )
            )
        }
    }

    /**
     * Initialise this [MetadataHelper].
     *
     * @param context used to access the [ContentResolver] and [Context].
     */
    fun init(context: Context, config: DownloadConfig, listener: DownloadListener) {
        LogHelper.info(this, "init", "StorageType", config.storageType.toString())
        this.listener = listener

        val metadataUri = findMetadataUri(context, getBaseUri(context, config), config, getMetadataFileName(context))

        if (metadataUri != null) {

            LogHelper.info(this, "Attempting to retrieve existing download metadata")

            val existingMetadata = readMetadataWithUri(context, metadataUri)

            existingMetadata?.let {
                LogHelper.info(this, "Existing metadata loaded ->\n$it")
                metadataLiveData.postValue(it.synchronise)
            }
        } else {
            LogHelper.info(this, "Existing metadata not found")
        }
    }

    private val Map<String, DownloadMetadata>.synchronise
        get() = Collections.synchronizedMap(this)

    /**
     * Retrieve the [DownloadMetadata] from file.
     */
    private fun readMetadataWithUri(context: Context, uri: Uri): HashMap<String, DownloadMetadata>? {

        LogHelper.debug(this,"readMetadataWithUri")
        var existingMetadata: HashMap<String, DownloadMetadata>? = null
        try {

            val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
            val fileDescriptor = parcelFileDescriptor?.fileDescriptor

            fileDescriptor?.let {

                var caught: Exception? = null

                try {
                    // Read the Map from the file
                    val fileInputStream = FileInputStream(fileDescriptor)
                    // Only the classes writeMetadataStream writes are read back
                    val objectInputStream = object : ObjectInputStream(fileInputStream) {
                        override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                            if (desc.name !in metadataClassNames) throw InvalidClassException(desc.name, "Not metadata")
                            return super.resolveClass(desc)
                        }
                    }
                    @Suppress("UNCHECKED_CAST")
                    existingMetadata = objectInputStream.readObject() as HashMap<String, DownloadMetadata>
                    objectInputStream.close()
                    fileInputStream.close()
                } catch (e: Exception) {
                    caught = e
                }

                caught?.let { e ->
                    when (e) {
                        is IOException,
                        is ClassCastException -> {
                            LogHelper.error(this, e, "Metadata read failed:")
                        }
                        else -> throw e
                    }
                }
            }
        } catch (e: Exception) {
            LogHelper.error(this, e)
        }
        return existingMetadata
    }

    /**
     * Find the [Uri] of our metadata, used for checking download status.
     *
     * @param baseUri This is where we start looking for our metadata.
     * @param metaDataUri Another parameter used for searching - usually the [getMetadataFileName] for this package.
     */
    private fun findMetadataUri(context: Context, baseUri: Uri?, config: DownloadConfig, metaDataUri: String): Uri? {
        baseUri?.let {
            return if (config.storageType == AIMDownloadManagerConfig.StorageType.PRIVATE) {
                val uri = Uri.withAppendedPath(baseUri, metaDataUri)
                if (uri.path?.let { path -> File(path).exists() } == true) uri else null
            } else getMetadataContentUriFromMediaStore(context, baseUri, metaDataUri)
        }
        return null
    }

    /**
     *  Looks up the metadata entry in the [MediaStore] by its display name.
     */
    private fun getMetadataContentUriFromMediaStore(context: Context, baseUri: Uri, metaDataUri: String): Uri? {

        LogHelper.debug(this, "getMetadataContentUriFromMediaStore")

        val projection = arrayOf(MediaStore.Audio.Media._ID)
        // Show newest entries first
        val sortOrder = "date_added DESC"
        val cursor: Cursor? = context.contentResolver.query(
            baseUri,
            projection,
            "${MediaStore.Audio.Media.DISPLAY_NAME} LIKE ?",
            arrayOf("$metaDataUri%"),
            sortOrder
        )

        LogHelper.debug(this, "rows : ${cursor?.count ?: 0}")
        if (cursor?.moveToFirst() == true) {
            val collegeColumn = cursor.getColumnIndex(MediaStore.Audio.Media._ID)
            if (collegeColumn >= 0) {
                val id = cursor.getInt(collegeColumn)
                cursor.close()
                return Uri.withAppendedPath(baseUri, "$id")
            }
        } else {
            cursor?.close()
        }

        return null
    }

    fun observeMetadata(observer: Observer<in Map<String, DownloadMetadata>>) = metadataLiveData.observeForever(observer)
    fun stopObservingMetadata(observer: Observer<in Map<String, DownloadMetadata>>) = metadataLiveData.removeObserver(observer)

    val metadata: Map<String, DownloadMetadata>? get() = metadataLiveData.value

    companion object {

        private val appSpecificDirType = Environment.DIRECTORY_PODCASTS

        /**
         * The classes of the metadata map: a [HashMap] of [DownloadMetadata], whose extras hold
         * strings, numbers and booleans.
         */
        private val metadataClassNames = setOf(
            HashMap::class.java.name, DownloadMetadata::class.java.name, Number::class.java.name,
            Int::class.javaObjectType.name, Long::class.javaObjectType.name, Boolean::class.javaObjectType.name
        )

        /**
         * Returns a [Uri] for the base content location for this application's storage.
         */
        @JvmStatic
        fun getBaseUri(context: Context, config: DownloadConfig): Uri? {

            return if (config.storageType == AIMDownloadManagerConfig.StorageType.PRIVATE) {
                context.getExternalFilesDir(appSpecificDirType)?.let { Uri.fromFile(it) }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                else MediaStore.Files.getContentUri("external")
            }
        }

        /**
         * [String] used to identify the Metadata within storage.
         */
        @JvmStatic
        fun getMetadataFileName(context: Context) = context.packageName + ".downloadmanager.metadata"
    }
}
