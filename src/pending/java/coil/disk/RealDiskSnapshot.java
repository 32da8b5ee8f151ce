/*
 * Adapts a DiskLruCache snapshot to the DiskSnapshot interface. Each call is delegated, and any
 * editor obtained is wrapped in RealDiskEditor.
 */
package coil.disk;

import okio.Path;

public final class RealDiskSnapshot implements DiskSnapshot {
    public final DiskLruCache.Snapshot snapshot;

    public RealDiskSnapshot(DiskLruCache.Snapshot snapshot) {
        this.snapshot = snapshot;
    }

    @Override // coil.disk.DiskSnapshot, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        this.snapshot.close();
    }

    @Override // coil.disk.DiskSnapshot
    public final DiskEditor closeAndEdit() {
        // A null editor from closeAndEdit is returned as null rather than wrapped.
        // closeAndOpenEditor below behaves the same way.
        DiskLruCache.Editor closeAndEdit = this.snapshot.closeAndEdit();
        if (closeAndEdit != null) {
            return new RealDiskEditor(closeAndEdit);
        }
        return null;
    }

    @Override // coil.disk.DiskSnapshot
    public final DiskEditor closeAndOpenEditor() {
        DiskLruCache.Editor closeAndEdit = this.snapshot.closeAndEdit();
        if (closeAndEdit != null) {
            return new RealDiskEditor(closeAndEdit);
        }
        return null;
    }

    @Override // coil.disk.DiskSnapshot
    public final Path getData() {
        // Uses the same file indices as RealDiskEditor: 1 for the data file and 0 for the metadata
        // file.
        return this.snapshot.file(1);
    }

    @Override // coil.disk.DiskSnapshot
    public final Path getMetadata() {
        return this.snapshot.file(0);
    }
}
