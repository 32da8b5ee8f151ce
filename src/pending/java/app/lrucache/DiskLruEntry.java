/*
 * Holds one key's per-value file paths, lengths and edit state. For value i the clean file is
 * key.i and the dirty file is key.i.tmp in the cache directory. For example, key abc with two
 * values gives abc.0, abc.0.tmp, abc.1 and abc.1.tmp.
 */
package app.lrucache;

import java.io.File;

public final class DiskLruEntry {
    public final File[] cleanFiles;
    public final DiskLruCache cache;
    public DiskLruEditor currentEditor;
    public final File[] dirtyFiles;
    public final long[] lengths;

    public final String key;

    public boolean readable;
    public long sequenceNumber;

    public DiskLruEntry(DiskLruCache cache, String key) {
        this.cache = cache;
        this.key = key;
        int length = cache.valueCount;
        File directory = cache.directory;
        this.lengths = new long[length];
        this.cleanFiles = new File[length];
        this.dirtyFiles = new File[length];

        StringBuilder sb = new StringBuilder(key);
        sb.append('.');
        int length2 = sb.length();
        for (int i = 0; i < length; i++) {
            sb.append(i);
            this.cleanFiles[i] = new File(directory, sb.toString());
            sb.append(".tmp");
            this.dirtyFiles[i] = new File(directory, sb.toString());
            // Truncates back to the key-and-dot prefix so that the next index is not appended to
            // this one.
            sb.setLength(length2);
        }
    }

    /**
     * Each length gets a leading space. For example, lengths 12 and 0 give " 12 0".
     */
    public final String formatLengths() {
        StringBuilder sb = new StringBuilder();
        for (long j : this.lengths) {
            sb.append(' ');
            sb.append(j);
        }
        return sb.toString();
    }
}
