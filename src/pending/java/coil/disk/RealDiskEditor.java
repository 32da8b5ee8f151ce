/*
 * Adapts a DiskLruCache editor to the DiskEditor interface. Each call is delegated, and any
 * snapshot returned is wrapped in RealDiskSnapshot.
 */
package coil.disk;

import okio.Path;

public final class RealDiskEditor implements DiskEditor {
    public final DiskLruCache.Editor editor;

    public RealDiskEditor(DiskLruCache.Editor editor) {
        this.editor = editor;
    }

    @Override // coil.disk.DiskEditor
    public final void abort() {
        // abort and commit differ only in the flag they pass to complete: false here, true in
        // commit.
        this.editor.complete(false);
    }

    @Override // coil.disk.DiskEditor
    public final void commit() {
        this.editor.complete(true);
    }

    @Override // coil.disk.DiskEditor
    public final DiskSnapshot commitAndGet() {
        // A null snapshot from the editor is returned as null rather than wrapped.
        // commitAndOpenSnapshot below takes the same path.
        DiskLruCache.Snapshot snapshot = this.editor.commitAndGet();
        if (snapshot != null) {
            return new RealDiskSnapshot(snapshot);
        }
        return null;
    }

    @Override // coil.disk.DiskEditor
    public final DiskSnapshot commitAndOpenSnapshot() {
        DiskLruCache.Snapshot snapshot = this.editor.commitAndGet();
        if (snapshot != null) {
            return new RealDiskSnapshot(snapshot);
        }
        return null;
    }

    @Override // coil.disk.DiskEditor
    public final Path getData() {
        // File index 1 is the data and index 0 the metadata, the same indices RealDiskSnapshot
        // uses.
        return this.editor.file(1);
    }

    @Override // coil.disk.DiskEditor
    public final Path getMetadata() {
        return this.editor.file(0);
    }
}
