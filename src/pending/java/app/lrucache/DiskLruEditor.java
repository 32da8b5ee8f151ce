/*
 * Writes the values of one DiskLruCache entry. Each value index is written to the entry's dirty
 * file, and the edit is finished by commit or abort, which both hand off to
 * DiskLruCache.completeEdit. The editor is usable only while it is the entry's currentEditor:
 * getString and getFile check this under the cache's lock and otherwise throw
 * IllegalStateException. For an entry that is not yet readable, written records which indexes have
 * had a dirty file handed out.
 */
package app.lrucache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public final class DiskLruEditor {
    public final DiskLruEntry entry;
    public final DiskLruCache cache;
    public final boolean[] written;
    public boolean committed;

    public DiskLruEditor(DiskLruCache cache, DiskLruEntry entry) {
        this.cache = cache;
        this.entry = entry;
        // Written is left null for readable entries, and getFile only indexes it when the entry is
        // not readable.
        this.written = entry.readable ? null : new boolean[cache.valueCount];
    }

    /**
     * Overwrites dirty file i with str in UTF-8. On any failure it closes the writer, ignoring
     * checked close errors, and rethrows the original throwable.
     */
    public final void set(int i, String str) {
        OutputStreamWriter outputStreamWriter = null;
        try {
            OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(getFile(i)), DiskLruUtil.UTF_8);
            outputStreamWriter = writer;
            writer.write(str);
        } catch (Throwable th) {
            if (outputStreamWriter != null) {
                try {
                    outputStreamWriter.close();
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception ignored) {
                }
            }
            // Lets a checked IOException escape even though set declares none.
            throw rethrow(th);
        }
        try {
            outputStreamWriter.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the last committed value at index i. It returns null if the entry was never readable
     * or the clean file is missing. The stream is opened under the lock but read after the lock is
     * released.
     */
    public final String getString(int i) throws IOException {
        FileInputStream inputStream;
        synchronized (this.cache) {
            if (this.entry.currentEditor != this) {
                throw new IllegalStateException();
            } else if (this.entry.readable) {
                try {
                    inputStream = new FileInputStream(this.entry.cleanFiles[i]);
                } catch (FileNotFoundException e) {
                    inputStream = null;
                }
            } else {
                inputStream = null;
            }
        }
        if (inputStream != null) {
            return DiskLruCache.readFully(inputStream);
        }
        return null;
    }

    public final File getFile(int i) {
        synchronized (this.cache) {
            if (this.entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!this.entry.readable) {
                this.written[i] = true;
            }
            DiskLruEntry entry = this.entry;
            File file = entry.dirtyFiles[i];
            // Recreates the cache directory so the caller can create the dirty file even if the
            // directory was removed.
            this.cache.directory.mkdirs();
            return file;
        }
    }

    public final void abort() throws IOException {
        DiskLruCache.completeEdit(this.cache, this, false);
    }

    /**
     * Intended for cleanup after an edit. It does nothing after a successful commit and swallows
     * any IOException from abort.
     */
    public final void abortUnlessCommitted() {
        if (!this.committed) {
            try {
                abort();
            } catch (IOException ignored) {
            }
        }
    }

    public final void commit() throws IOException {
        DiskLruCache.completeEdit(this.cache, this, true);
        // Set only after completeEdit returns, so if the commit throws, abortUnlessCommitted will
        // still abort.
        this.committed = true;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
