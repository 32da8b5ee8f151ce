/*
 * Declares a string-keyed disk cache. Reads yield a snapshot and writes go through an editor, and
 * edit and get are marked as possibly returning null.
 */
package coil.disk;

import okio.FileSystem;
import okio.Path;

public interface DiskCache {
    static void getDirectory$annotations() {}

    static void getFileSystem$annotations() {}

    static void getMaxSize$annotations() {}

    static void getSize$annotations() {}

    void clear();

    @annotations.Nullable
    DiskEditor edit(String key);

    @annotations.Nullable
    DiskSnapshot get(String key);

    Path getDirectory();

    FileSystem getFileSystem();

    long getMaxSize();

    long getSize();

    DiskEditor openEditor(String key);

    DiskSnapshot openSnapshot(String key);

    boolean remove(String key);
}
