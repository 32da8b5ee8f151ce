/*
 * Contract for an item that can be downloaded. Implementations expose its title, description, file
 * and image URLs, and a HashMap of Serializable extras keyed by the EXTRA_ strings. They also hold
 * two mutable Uri slots that callers fill in through the setters.
 */
package app.download;

import android.net.Uri;

import java.io.Serializable;
import java.util.HashMap;

public interface DownloadContent {

    /**
     * Points at the single DownloadContentConstants instance, which declares the same six key
     * strings with identical values, so either set of constants reads the same keys.
     */
    public static final DownloadContentConstants Companion = DownloadContentConstants.instance;

     public static final String EXTRA_MIME_TYPE = "mimeType";

     public static final String EXTRA_GUID = "guid";

     public static final String EXTRA_DURATION = "duration";

     public static final String EXTRA_IMAGE_URL = "image_url";

     public static final String EXTRA_HQ_STREAM_URL = "hq_stream_url";

     public static final String EXTRA_LQ_STREAM_URL = "lq_stream_url";

    String getDownloadTitle();

    String getDownloadDescription();

    String getDownloadFileUrl();

    String getDownloadImageUrl();

    /**
     * Values must be Serializable, and the declared type is HashMap rather than Map, so
     * implementations must return that concrete class.
     */
    HashMap<String, Serializable> getContentSpecificExtras();

    Uri getDownloadFileUri();

    void setDownloadFileUri (Uri downloadFileUri);

    Uri getDownloadImageUri();

    void setDownloadImageUri(Uri downloadImageUri);
}
