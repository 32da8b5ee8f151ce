/*
 * Static helpers that read an image address or a track language from cast media objects. They
 * return null, rather than throwing, when the media info, metadata, image list or language is
 * missing.
 */
package cast.support;

import android.annotation.TargetApi;
import android.net.Uri;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.common.images.WebImage;

import java.util.List;
import java.util.Locale;

public abstract class MediaUtils {
    public static Uri getImageUri(MediaInfo mediaInfo, int i) {
        if (mediaInfo == null) {
            return null;
        }
        MediaMetadata mediaMetadata = mediaInfo.getMetadata();
        if (mediaMetadata != null) {
            List images = mediaMetadata.getImages();
            // Index i must be below the list size: with two images, i=1 returns the second URL and
            // i=2 returns null.
            if (images != null && images.size() > i) {
                return ((WebImage) images.get(i)).getUrl();
            }
        }
        return null;
    }

    public static String getImageUrl(MediaInfo mediaInfo, int i) {
        Uri imageUri = getImageUri(mediaInfo, i);
        if (imageUri == null) {
            return null;
        }
        return imageUri.toString();
    }

    @Deprecated
    @TargetApi(21)
    public static Locale getTrackLanguage(MediaTrack mediaTrack) {
        // Only the language string is null-checked; mediaTrack itself must be non-null.
        String str = mediaTrack.getLanguage();
        if (str != null) {
            // Parses a language tag such as "en-US" into a Locale, a call that needs API 21.
            return Locale.forLanguageTag(str);
        }
        return null;
    }
}
