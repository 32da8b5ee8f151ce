/*
 * Static SparseArray that holds a single entry, mapping key 0 to "_all".
 */
package imageloading;

import android.util.SparseArray;

public abstract class ImageKeys {
    public static final SparseArray keyNames = new SparseArray(1);

    static {
        keyNames.put(0, "_all");
    }
}
