/*
 * Wraps an okio file system so that opening a sink creates any missing parent directories first.
 * All other operations are inherited from ForwardingFileSystem and go to the delegate.
 */
package coil.disk;

import java.io.IOException;

import okio.FileSystem;
import okio.ForwardingFileSystem;
import okio.Path;
import okio.Sink;

public final class DirectoryCreatingFileSystem extends ForwardingFileSystem {
    public DirectoryCreatingFileSystem(FileSystem delegate) {
        super(delegate);
    }

    // Creates the parent directories before opening the sink.
    @Override // okio.ForwardingFileSystem, okio.FileSystem
    public final Sink sink(Path file, boolean mustCreate) throws IOException {
        Path parent = file.parent();
        // A path with no parent, such as a root, creates nothing and opens the sink directly.
        if (parent != null) {
            createDirectories(parent);
        }
        return super.sink(file, mustCreate);
    }
}
