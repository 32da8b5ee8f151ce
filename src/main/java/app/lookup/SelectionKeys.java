/*
 * Static SparseArray mapping int key 0 to the name "_all", built once at class load.
 */
package app.lookup;

import android.util.SparseArray;

public abstract class SelectionKeys {
    public static final SparseArray<String> allKeyNames;

    static {
        SparseArray<String> keyNames = new SparseArray<>(1);
        keyNames.put(0, "_all");
        allKeyNames = keyNames;
    }
}
