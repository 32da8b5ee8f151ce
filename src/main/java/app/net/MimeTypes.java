/*
 * Replaces HLS and DASH MIME types with fixed standard strings for the player and returns any
 * other MIME type unchanged.
 */
package app.net;

import media.stream.StreamUtilsKtKt;

public abstract class MimeTypes {

    public static final String _access$normaliseMimeTypeForExoplayer(String mimeType) {
        if (StreamUtilsKtKt.isHLSMimeType(mimeType)) {
            return "application/x-mpegURL";
        }
        return StreamUtilsKtKt.isDASHMimeType(mimeType) ? "application/dash+xml" : mimeType;
    }
}
