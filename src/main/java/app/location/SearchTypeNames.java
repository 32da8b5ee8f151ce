/*
 * Static SparseArray from integer search types to names, where only key 0 is filled.
 */
package app.location;

import android.util.SparseArray;

public abstract class SearchTypeNames {
    public static final SparseArray<String> typeNames;
    static {
        typeNames = new SparseArray<>(1);
        typeNames.put(0, "_all");
    }
}
