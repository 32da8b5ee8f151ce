/*
 * Holds a shared binding id-to-name table, filled in the static block with only id 0 as "_all".
 */
package com.renvolia.framework.cast.v3;

import android.util.SparseArray;

public abstract class ViewIdNames {
    public static final SparseArray idNames = new SparseArray(1);

    public ViewIdNames() {
    }

    static {
        idNames.put(0, "_all");
    }
}
