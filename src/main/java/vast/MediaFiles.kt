package vast

import com.ad.core.adFetcher.model.MediaFileData

/**
 * The <MediaFiles> of a linear ad: its media files, mezzanines, interactive creative files and
 * closed caption files.
 */
data class MediaFiles @JvmOverloads constructor(
    @JvmField var mediaFiles: MutableList<MediaFileData>? = null,
    var interactiveCreativeFileList: MutableList<InteractiveCreativeFileData>? = null,
    var mezzanineList: MutableList<Mezzanine>? = null,
    var closedCaptionFileList: MutableList<ClosedCaptionFile>? = null,
    override var xmlString: String? = null
) : XmlStringProvider {
    /** The same files, under the name the ad selection reads them by. */
    var files: MutableList<MediaFileData>?
        get() = mediaFiles
        set(value) {
            mediaFiles = value
        }

    /** The media files as the parser fills them: the list is made on first use. */
    val mediaFileList: MutableList<MediaFileData>
        get() = mediaFiles ?: ArrayList<MediaFileData>().also { mediaFiles = it }
}
