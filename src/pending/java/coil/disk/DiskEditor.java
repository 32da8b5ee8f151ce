/*
 * Declares an editor for a cache entry that exposes data and metadata paths and ends by commit or
 * abort.
 */
package coil.disk;

import okio.Path;

public interface DiskEditor {
    void abort();

    void commit();

    @annotations.Nullable
    DiskSnapshot commitAndGet();

    DiskSnapshot commitAndOpenSnapshot();

    Path getData();

    Path getMetadata();
}
