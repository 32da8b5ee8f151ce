/*
 * Declares a closeable read view of an entry's data and metadata paths that can be turned into an
 * editor.
 */
package coil.disk;

import java.io.Closeable;

import okio.Path;

public interface DiskSnapshot extends Closeable {
    @Override // java.io.Closeable, java.lang.AutoCloseable
    void close();

    @annotations.Nullable
    DiskEditor closeAndEdit();

    DiskEditor closeAndOpenEditor();

    Path getData();

    Path getMetadata();
}
