/*
 * A gzip stream that compresses into an in-memory byte buffer, with its deflater set to maximum
 * compression rather than the default level.
 */
package app.analytics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.GZIPOutputStream;

public final class BestCompressionGzipStream extends GZIPOutputStream {

    public BestCompressionGzipStream(ByteArrayOutputStream output) throws IOException {
        super(output);
        this.def.setLevel(Deflater.BEST_COMPRESSION);
    }
}
