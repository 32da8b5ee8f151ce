/*
 * Holds a key's value files and lengths together with the sequence number they were captured with.
 * edit() asks the cache for an editor using that sequence number and key.
 */
package app.lrucache;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class DiskLruSnapshot {
    public final File[] files;
    public final long[] lengths;
    public final String key;
    public final long sequenceNumber;

    public final DiskLruCache cache;


    public DiskLruSnapshot(DiskLruCache cache, String str, long j, File[] fileArr, long[] jArr) {
        this.cache = cache;
        this.key = str;
        this.sequenceNumber = j;
        this.files = fileArr;
        this.lengths = jArr;
    }

    public final long getLength(int i) {
        return this.lengths[i];
    }

    public final File getFile(int i) {
        return this.files[i];
    }

    public final String getString(int i) throws IOException {
        // Opens a new stream on each call, so it reads whatever the file holds at that moment.
        return DiskLruCache.readFully(new FileInputStream(getFile(i)));
    }

    public final DiskLruEditor edit() throws IOException {
        return this.cache.edit(this.sequenceNumber, this.key);
    }
}
