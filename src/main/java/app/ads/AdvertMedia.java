/*
 * Describes one advert's media by MIME type, URI and ID, with a loaded marker.
 */
package app.ads;

import android.net.Uri;

public interface AdvertMedia
{
    String getMimeType();

    Uri getMediaUri();

    String getID();

    void setAdvertLoaded();

    /**
     * Returns -1 unless an implementation supplies a duration.
     */
    default long getDuration()
    {
        return -1;
    }
}
