/*
 * Wraps a sink so that I/O failures go to a callback instead of being thrown to the caller. After
 * the first failure, later writes discard their bytes, so a caller can keep writing without
 * checking for errors.
 */
package coil.disk;

import java.io.IOException;

import okio.ForwardingSink;
import okio.Sink;

import callbacks.AudioAdvertCallback;

public final class FaultTolerantSink extends ForwardingSink {
    public final AudioAdvertCallback onError;
    /**
     * Set by the first caught failure and never cleared. Only write reads it, so flush and close
     * still reach the delegate after a failure.
     */
    public boolean hasFailed;

    public FaultTolerantSink(Sink sink, AudioAdvertCallback onError) {
        super(sink);
        this.onError = onError;
    }

    @Override // okio.ForwardingSink, okio.Sink, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        try {
            super.close();
        } catch (IOException e) {
            this.hasFailed = true;
            this.onError.invoke(e);
        }
    }

    @Override // okio.ForwardingSink, okio.Sink, java.io.Flushable
    public final void flush() {
        try {
            super.flush();
        } catch (IOException e) {
            this.hasFailed = true;
            this.onError.invoke(e);
        }
    }

    @Override // okio.ForwardingSink, okio.Sink
    public final void write(okio.Buffer source, long j) throws IOException {
        if (this.hasFailed) {
            // The bytes are still drained from the source, so a 100-byte write removes 100 bytes
            // from the buffer and writes none.
            source.skip(j);
            return;
        }
        try {
            super.write(source, j);
        } catch (IOException e) {
            this.hasFailed = true;
            this.onError.invoke(e);
        }
    }
}
