package vast

import com.ad.core.adFetcher.model.MediaFileData

/**
 * The <MediaFiles> of a linear ad.
 */
data class MediaFiles @JvmOverloads constructor(
    @JvmField var mediaFiles: MutableList<MediaFileData>? = null,
    override var xmlString: String? = null
) : XmlStringProvider {
    /** The same files, under the name the ad selection reads them by. */
    var files: MutableList<MediaFileData>?
        get() = mediaFiles
        set(value) {
            mediaFiles = value
        }
}
