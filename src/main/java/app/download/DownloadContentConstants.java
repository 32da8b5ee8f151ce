/*
 * Holder for the download extra key strings. It has one shared instance, built in the static
 * initializer when the class first loads and exposed as DownloadContent.Companion.
 */
package app.download;

public final class DownloadContentConstants {

    public static final DownloadContentConstants instance;

    public static final String EXTRA_MIME_TYPE = "mimeType";

    public static final String EXTRA_GUID = "guid";

    public static final String EXTRA_DURATION = "duration";

    public static final String EXTRA_IMAGE_URL = "image_url";

    public static final String EXTRA_HQ_STREAM_URL = "hq_stream_url";

    public static final String EXTRA_LQ_STREAM_URL = "lq_stream_url";


    static {
        instance = new DownloadContentConstants();
    }
}
