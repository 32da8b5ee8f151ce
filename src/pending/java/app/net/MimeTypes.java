package app.net;

import media.MimeTypeUtils;

public abstract class MimeTypes {

    /**
     * HLS and DASH types become the one spelling ExoPlayer expects; others pass through unchanged.
     */
    public static final String _access$normaliseMimeTypeForExoplayer(String mimeType) {
        if (MimeTypeUtils.isHLSMimeType(mimeType)) {
            return "application/x-mpegURL";
        }
        return MimeTypeUtils.isDASHMimeType(mimeType) ? "application/dash+xml" : mimeType;
    }
}
